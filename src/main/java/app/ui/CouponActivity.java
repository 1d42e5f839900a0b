/*
 * Tabbed e-coupon container built on PagerTabFragment. createFragment stores the start tab in the
 * arguments. onActivityCreated sets the title, may enable the up button, and adds the two tabs,
 * each given the home-button flag. onResume then moves the pager to the requested tab once. The
 * options menu either opens the code-entry dialog or, when the flag is set, returns to the home
 * screen.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * E-coupon screen shown in ContentHolderActivity: tab 0 lists the shop's e-coupons
 * (ShopECouponListFragment), tab 1 the member's own (ECouponMemberFragment). The argument
 * "ecoupontabFragment.tab.key" picks the first page once; "com.torlanix.extra.loadHomeBtn" turns the
 * action bar's home button into a way back to the main screen; the options menu enters a coupon
 * code.
 */
public class CouponActivity extends PagerTabFragment {

    /**
     * A new screen opening on the given tab (0 e-coupons, 1 my e-coupons).
     */
    public static Fragment createFragment(int type) {
        CouponActivity fragment = new CouponActivity();
        Bundle bundle = new Bundle();
        // For example, createFragment(1) stores 1, and onResume later calls setCurrentItem(1,
        // false) so the screen opens on the member's own e-coupons.
        bundle.putInt("ecoupontabFragment.tab.key", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not called for this fragment, and the
        // code-entry item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title and up button need the host activity, so they are set only while the fragment
        // is added; the tabs are added either way.
        if (isAdded()) {
            ActionBarHelper.setTitle("\u6298\u50f9\u5238", activity);
            // The up button is enabled only when the arguments ask for it and the host is an
            // AppCompatActivity, since getSupportActionBar exists only there.
            if (isHomeButtonShown() && activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }
        // Tab order fixes the page index used by the tab key: 0 e-coupons, 1 my e-coupons.
        addTab("\u6298\u50f9\u5238", ShopECouponListFragment.class, createTabArgs());
        addTab("\u6211\u7684\u6298\u50f9\u5238", ECouponMemberFragment.class, createTabArgs());
        // The adapter is told about the new tabs before the tab strip is bound to the pager, so
        // the strip sees both pages when it is attached.
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setViewPager(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab key is applied once and removed, so later resumes keep the page the user picked.
        // It is applied after the pager's first layout, once its pages are attached: the member
        // page's login check needs its activity.
        if (getArguments() != null && getArguments().containsKey("ecoupontabFragment.tab.key")) {
            // getInt would return 0 for a missing key, but the containsKey check above ensures the
            // stored value is used.
            final int tab = getArguments().getInt("ecoupontabFragment.tab.key");
            if (pager != null) {
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        // false switches pages at once, without the scroll animation.
                        pager.setCurrentItem(tab, false);
                    }
                });
            }
            getArguments().remove("ecoupontabFragment.tab.key");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The inherited menu helper's items are hidden before this screen's own menu is inflated.
        menuHelper.setMenuVisibility(false, false);
        inflater.inflate(R.menu.menu_ecoupon_pick, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_ecoupon_pick_help);
        TextView textView = (TextView) menuItem.getActionView().findViewById(R.id.actionbar_text_button);
        textView.setText(getString(R.string.ecoupon_pick_action));
        // Taps land on the text view inside the custom action view, so the listener is set on that
        // view and is given the menu item it stands for.
        textView.setOnClickListener(new MenuItemClickListener(this, menuItem));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_ecoupon_pick_help:
                // The help item shows the dialog from TorlanixDialogHelper and consumes the event.
                new TorlanixDialogHelper(getActivity()).showTorlanixDialog();
                return true;
            // Home is consumed only when the home-button flag is set; otherwise the default
            // handling runs.
            case android.R.id.home:
                if (isHomeButtonShown()) {
                    ScreenLauncher.startHomeActivity(getActivity());
                    return true;
                }
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // The result itself is not read here; the request is only removed from pendingRequests so
        // it is no longer tracked.
        pendingRequests.remove(request);
    }

    private boolean isHomeButtonShown() {
        // Missing arguments and a missing key both count as false.
        return getArguments() != null && getArguments().getBoolean("com.torlanix.extra.loadHomeBtn", false);
    }

    private Bundle createTabArgs() {
        // Each tab page gets its own bundle carrying the same home-button flag, so the child pages
        // follow this screen's setting.
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", isHomeButtonShown());
        return bundle;
    }
}
