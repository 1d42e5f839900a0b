/*
 * Keeps GridLayoutManager's layout unchanged and only carries a flag that callers share.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager of the sale page list; scrollingToTop is set while ScrollRecyclerView asks
 * for a smooth scroll back to the top.
 */
public class ScrollToTopGridLayoutManager extends GridLayoutManager {
    /**
     * Defaults to false, and this class never resets it.
     */
    public boolean scrollingToTop;

    public ScrollToTopGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
