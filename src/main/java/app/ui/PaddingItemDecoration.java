/*
 * Gives every RecyclerView item spacing pixels on the left, right and bottom, and gives only the
 * first item spacing on top as well. Adjacent items are therefore separated by one spacing, not
 * two.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PaddingItemDecoration
        extends RecyclerView.ItemDecoration
{
    /**
     * spacing starts at 0 and must be set from within the package before layout.
     */
    int spacing;
    private int offset = 0;

    @Override
    public final void getItemOffsets(Rect rect, View paramView, RecyclerView recyclerView, RecyclerView.State state)
    {
        // Only the first item gets a top spacing
        if (recyclerView.getChildPosition(paramView) == 0) {
            rect.top = spacing;
        }
        rect.left = spacing;
        rect.right = spacing;
        rect.bottom = spacing;
    }
}
