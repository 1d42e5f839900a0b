package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gap around each cell of the reward point grid.
 */
final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing = AppUtils.dpToPx(4);

    ItemSpacingDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
    }
}
