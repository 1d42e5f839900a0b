/*
 * Keeps MainTabFragment's currentTitle in step with the selected page and reports screen views and
 * swipe gestures to analytics.
 */
package app.ui;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private MainTabFragment fragment;

    TabPageChangeListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {

    }

    @Override
    public final void onPageSelected(int i) {
        // Page keys are read from the adapter's titles list, which holds PageType names at the
        // same index as their fragments.
        String s = fragment.pagerAdapter.titles.get(i);
        // Each PageType name maps to a display title and an unknown key keeps the previous one;
        // e.g. selecting HotSaleRanking reports "Main_熱銷排行".
        if(s.equals(HomePageBuilder.PageType.Home.name()))
            fragment.currentTitle = "最新動態";
        else if(s.equals(HomePageBuilder.PageType.SalePageList.name()))
            fragment.currentTitle = "人氣商品";
        else if(s.equals(HomePageBuilder.PageType.HotSaleRanking.name()))
            fragment.currentTitle = "熱銷排行";
        else if(s.equals(HomePageBuilder.PageType.InfoModule.name()))
            fragment.currentTitle = "主題推薦";
        else if(s.equals(HomePageBuilder.PageType.FacebookPage.name()))
            fragment.currentTitle = "粉絲團";
        else if(s.equals(HomePageBuilder.PageType.Location.name()))
            fragment.currentTitle = "門市資訊";

        RequestFactory.setScreenName2((new StringBuilder()).append("Main_").append(fragment.currentTitle).toString());
        RequestFactory.sendScreenView();
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the event fires each time the user starts
        // a drag.
        if(1 == i)
            RequestFactory.sendEvent("ui_action", "home", "手勢滑動");
    }
}
