/*
 * Scrolls a sticky tab's list to the section of the tapped tab. It finds the section's first row
 * by matching the tapped tab's itemCount against the adapter's view types. If that row's view is
 * on screen, the list scrolls by pixels so the row lands under the tab bar and action bar;
 * otherwise it scrolls to the row's position. In every branch the tab's selected position is
 * updated and the scroll listener's suppressNextIdle flag is set after the scroll starts.
 */
package app.ui;

import android.view.View;

import com.torlanix.product.productplus.stickytab.StickyTab;

/**
 * Sticky Bar tab click event listener.<br>
 * When clicking on a tab, this listener starts chasing to the tab sections.
 */
public final class StickyTabClickListener implements View.OnClickListener {
    
    private StickyTab tab;
    
    private int position;

    private SalePageActivity.CategoryTab tabItem;
    
    public StickyTabClickListener(
        StickyTab tab, int position, SalePageActivity.CategoryTab tabItem
    ) {
        this.tab = tab;
        this.position = position;
        this.tabItem = tabItem;
    }
    
    @Override
    public final void onClick(View v) {
        // itemCount is compared with view types, not positions, so it must equal the view type the
        // adapter gives that section's rows.
        int selectedTabItemId =
            ((SalePageActivity.CategoryTab) StickyTab.getTabItems(tab).get(position)).itemCount;
        int count = 
            StickyTab.getRecyclerView(tab).getAdapter().getItemCount();
        
        // Only the first row with that view type is used; if no row matches, nothing scrolls.
        for (int i = 0 ; i < count; i++) {
            int tabItemId = 
                StickyTab.getRecyclerView(tab).getAdapter().getItemViewType(i);
            if (tabItemId == selectedTabItemId) {
                boolean found =
                    StickyTab.getRecyclerView(tab).getLayoutManager().findViewByPosition(i)
                    != null;
                
                if (found) {
                    // A view that is laid out but not shown falls back to position scrolling, like
                    // a row with no view.
                    if (StickyTab.getRecyclerView(tab).getLayoutManager().findViewByPosition(i)
                        .isShown()) {
                        // Example: a row top of 900 px, a 120 px tab and a 112 px action bar give
                        // a scroll of 668 px, which leaves the row just under both bars.
                        int coordinateY =
                            StickyTab.getRecyclerView(tab).getLayoutManager().findViewByPosition(i)
                                .getTop();
                        int actionBarHeight =
                            TabPagerActivity.TabPagerAdapter.TabInfo.getActionBarHeight();
                        
                        StickyTab.setSelectedPosition(tab, tabItemId);
                        StickyTab.getRecyclerView(tab).smoothScrollBy(
                            0,
                            coordinateY - 
                                (tab.getHeight() + actionBarHeight)
                        );
                        
                        StickyTab.getSelectedPosition(tab);
                        AppUtils.logScroll();

                        StickyTab.getScrollListener(tab).suppressNextIdle = true;
                    } else {
                        AppUtils.logScroll();
                        StickyTab.setSelectedPosition(tab, tabItemId);
                        StickyTab.getRecyclerView(tab).smoothScrollToPosition(i > 0 ? i : 0);
                        StickyTab.getScrollListener(tab).suppressNextIdle = true;
                        
                        StickyTab.getSelectedPosition(tab);
                        AppUtils.logScroll();
                    }
                } else {
                    AppUtils.logScroll();

                    StickyTab.setSelectedPosition(tab, tabItemId);
                    StickyTab.getRecyclerView(tab).smoothScrollToPosition(i > 0 ? i : 0);
                    StickyTab.getScrollListener(tab).suppressNextIdle = true;

                    StickyTab.getSelectedPosition(tab);
                    AppUtils.logScroll();
                }

                break;
            }
        }

        StickyTab.getToolbar(tab).getMeasuredHeight();
        tab.getHeight();
    }
}
