/*
 * Decides margins from the type of each row's view holder, and other holder types get no offsets.
 * spacing has to be set by the owner, because at 0 every offset is 0.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds spacing for list items: text-style rows get a bottom gap, and product cards are laid out as
 * a two-column grid.
 */
public final class InfoModuleDetailItemDecoration extends RecyclerView.ItemDecoration {
	int spacing;
    /**
     * Number of rows before the first product card; subtracting it makes the first card position
     * 0, the left column.
     */
    int firstItemOffset = 0;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

        // Text, placeholder and text-button rows get only a bottom gap; their sides stay at 0.
        if (holder instanceof RecyclerViewHolders.SimpleTextHolder || holder instanceof RecyclerViewHolders.PlaceholderHolder
                || holder instanceof RecyclerViewHolders.TextButtonHolder) {
            outRect.bottom=spacing;
        }
        if (holder instanceof RecyclerViewHolders.ProductItemHolder || holder instanceof RecyclerViewHolders.InfomoduleProductHolder) {
            int leftSpacing = spacing;
            // Keeps the gap between columns at spacing in total: half on each inner edge, full
            // spacing on the outer edges.
            int rightSpacing = spacing / 2;

            // two-column grid: even positions are the left column
            int position = parent.getChildPosition(view) - firstItemOffset;
            // Example with firstItemOffset 3 and spacing 16: the card at adapter position 4
            // becomes 1, which is odd, so left 8, right 16 and bottom 32.
            if (position % 2 == 0) {
                outRect.left = leftSpacing;
                outRect.right = rightSpacing;
                outRect.bottom=spacing*2;
            } else {
                outRect.left = rightSpacing;
                outRect.right = leftSpacing;
                outRect.bottom=spacing*2;
            }
        }

    }


}
