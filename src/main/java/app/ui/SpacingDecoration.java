/*
 * Gives every grid cell 16 dp below it and 4 dp on each side, so two neighboring cells sit 8 dp
 * apart and the outer edges 4 dp in.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);

        outRect.top = 0;
        outRect.bottom = AppUtils.dpToPx(16.0F);
        outRect.left = AppUtils.dpToPx(4.0F);
        outRect.right = AppUtils.dpToPx(4.0F);
    }
}
