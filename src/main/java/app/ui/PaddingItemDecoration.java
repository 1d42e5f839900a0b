package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PaddingItemDecoration
        extends RecyclerView.ItemDecoration
{
    /**
     * Each item gets spacing on its left, right and bottom. Only position 0 also gets it on top,
     * so items are always spacing apart.
     */
    int spacing;
    private int offset = 0;

    @Override
    public final void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState)
    {
        // Only the first item gets a top spacing
        if (paramRecyclerView.getChildPosition(paramView) == 0) {
            paramRect.top = spacing;
        }
        paramRect.left = spacing;
        paramRect.right = spacing;
        paramRect.bottom = spacing;
    }
}
