/*
 * Enables the fragment's swipe-to-refresh only while the first visible list row is not scrolled
 * above the top edge.
 */
package app.ui;

import android.widget.AbsListView;

final class SwipeRefreshScrollListener implements
        AbsListView.OnScrollListener {

    private ShopECouponListFragment fragment;

    SwipeRefreshScrollListener(ShopECouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reads the fragment's list rather than the view argument. An absent or empty list counts
        // as 0, which enables refresh, while a first child at top -12 disables it.
        int topRowVerticalPosition = (this.fragment.expandableListView == null || this.fragment.expandableListView.getChildCount() == 0) ?
                0 : this.fragment.expandableListView.getChildAt(0).getTop();
        this.fragment.swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }
}
