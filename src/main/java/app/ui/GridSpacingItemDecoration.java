/*
 * Adds spacing around RecyclerView items, with extra room above the first row. For a vertical list
 * it treats items as a two-column grid by position parity, optionally with a full-width first
 * item; for any other orientation every item gets the same spacing on three sides. The public
 * fields are read on every offset query, so a change applies the next time offsets are computed.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridView的格線分隔器，與RecyclerView搭配使用。
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * When true, position 0 is a full-width header and the grid starts at position 1, which swaps
     * which parity is the left column.
     */
    public boolean alternating = false;

    /**
     * 網格間距離
     */
    public int spacing;

    /**
     * 排列種類，應為RecyclerView.HORIZONTAL或RecyclerView.VERTICAL
     */
    public int orientation;

    /**
     * 垂直網格最頂上預留的冗餘空間
     */
    public int topMargin = AppUtils.dpToPx(56.0F);

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL takes the single-column branch at the end.
        if (orientation == RecyclerView.VERTICAL) {

            if (alternating) {
                // The header gets only the top margin, with no side or bottom offset.
                if (parent.getChildPosition(view) == 0) {// item 1
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                    outRect.top = topMargin;
                } else {
                    // First grid row after the header: positions 1 (left) and 2 (right) get
                    // spacing on top; later rows get none and rely on the doubled bottom of the
                    // row above.
                    if (parent.getChildPosition(view) == 1 || parent.getChildPosition(view) == 2) {// item 2~3
                        // Even positions are the right column here. With spacing 16, the left item
                        // gets 16 left and 8 right, the right item 8 left and 16 right, so the gap
                        // between them is 8+8=16, the same as each outer edge.
                        if ((parent.getChildPosition(view) % 2) == 0) {
                            outRect.left = spacing / 2;
                            outRect.right = spacing;
                            outRect.bottom = spacing * 2;
                            outRect.top = spacing;
                        } else {
                            outRect.left = spacing;
                            outRect.right = spacing / 2;
                            outRect.bottom = spacing * 2;
                            outRect.top = spacing;
                        }
                    } else {
                        if ((parent.getChildPosition(view) % 2) == 0) {// item 4~end
                            outRect.left = spacing / 2;
                            outRect.right = spacing;
                            outRect.bottom = spacing * 2;
                            outRect.top = 0;
                        } else {
                            outRect.left = spacing;
                            outRect.right = spacing / 2;
                            outRect.bottom = spacing * 2;
                            outRect.top = 0;
                        }
                    }
                }
            } else {
                // Without a header, positions 0 and 1 form the first row and both get topMargin;
                // later rows get no top offset here.
                if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1) {
                    outRect.top = topMargin;
                }
                // Even positions are the left column: the outer edge gets spacing and the inner
                // edge spacing/2, and a bottom of spacing*2 keeps rows 2×spacing apart.
                if ((parent.getChildPosition(view) % 2) == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                    outRect.bottom = spacing * 2;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                    outRect.bottom = spacing * 2;
                }
            }
        } else {
            // Only the first item gets topMargin; the top of every later item is not set by this
            // branch.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = topMargin;
            }
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }
}
