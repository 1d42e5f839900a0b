/*
 * Coupon screen holding two pager tabs, an all-coupons list and the user's own list, each a
 * CouponListFragment told its list type through arguments. onActivityCreated sets the title, adds
 * both tabs to the inherited pager adapter and binds the tab strip. onResume then jumps once to a
 * requested default tab, and onStart reports the screen view to analytics.
 */
package app.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.foxykeep.datadroid.requestmanager.Request;

import app.ui.TabPagerActivity.TabPagerAdapter;
import app.ui.TabPagerActivity.TabPagerAdapter.TabInfo;

public class CouponTabFragment extends PagerTabFragment {

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The title goes through the activity, so it is set only while the fragment is attached.
        if (isAdded()) {
            ActionBarHelper.setTitle(activity.getString(R.string.title_tab_coupon), activity);
        }
        String allTitle = getString(R.string.coupon_all_title);
        Bundle allTabArgs = createTabArgs("com.torlanix.coupon.allList");
        TabPagerAdapter allAdapter = pagerAdapter;
        Class<CouponListFragment> allFragmentClass = CouponListFragment.class;
        TabInfo allTabInfo = new TabInfo(allFragmentClass, allTabArgs, allTitle);
        // Tabs are appended in order, so the all list is page 0 and the my list is page 1; a
        // defaultTab argument indexes into this order.
        allAdapter.pages.add(allTabInfo);
        allAdapter.notifyDataSetChanged();
        String myTitle = getString(R.string.coupon_my_title);
        Bundle myTabArgs = createTabArgs("com.torlanix.coupon.myList");
        TabPagerAdapter myAdapter = pagerAdapter;
        Class<CouponListFragment> myFragmentClass = CouponListFragment.class;
        TabInfo myTabInfo = new TabInfo(myFragmentClass, myTabArgs, myTitle);
        myAdapter.pages.add(myTabInfo);
        myAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        // The tab strip is bound only after both pages exist, so it builds a tab for each.
        tabLayout.setViewPager(pager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuHelper.setMenuVisibility(false, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        RequestFactory.setScreenName2("優惠券專區");
        RequestFactory.sendScreenView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null && getArguments().containsKey("com.torlanix.coupon.defaultTab")) {
            int i = getArguments().getInt("com.torlanix.coupon.defaultTab");
            if (pager != null) {
                pager.setCurrentItem(i);
            }
            // Removing the key makes the jump happen once; later resumes keep whatever tab the
            // user chose.
            getArguments().remove("com.torlanix.coupon.defaultTab");
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle bundle) {
        // Only drops the request from the pending set; the reply bundle is not read.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    private Bundle createTabArgs(String listType) {
        Bundle bundle = new Bundle();
        bundle.putString(CouponListFragment.TAG, listType);
        // The home-button flag is copied only when the caller set it, so the child can tell an
        // absent flag from false.
        if (getArguments() != null && getArguments().containsKey("com.torlanix.extra.loadHomeBtn")) {
            bundle.putBoolean("com.torlanix.extra.loadHomeBtn", getArguments().getBoolean("com.torlanix.extra.loadHomeBtn"));
        }
        bundle.putInt("com.torlanix.coupon.shopid", 1952);
        return bundle;
    }
}
