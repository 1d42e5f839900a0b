/*
 * Sets up the product ranking screen as two pager tabs, daily and weekly, each a
 * SaleRankingFragment. The tabs are added in onActivityCreated, after the parent's onCreateView
 * has made the pager and adapter. On the first resume the page is picked from the stored tab
 * argument.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;

public final class RankingTabFragment extends PagerTabFragment {

    public enum Period {
        daily,
        weekly,
    }

    public static RankingTabFragment newInstance(int position, boolean loadHomeBtn) {
        RankingTabFragment nextFragment = new RankingTabFragment();

        Bundle bundle = new Bundle();
        // The stored 1 makes the first onResume select the second page, "Weekly".
        bundle.putInt("ecoupontabFragment.tab.key", 1);
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false);
        nextFragment.setArguments(bundle);

        return nextFragment;
    }

    private static Bundle buildArgs(String period) {
        Bundle args = new Bundle();
        args.putString("com.torlanix.ranking.extra.period", period);
        // Every tab gets the same fixed shop id 1952 and rank count 100.
        args.putInt("com.torlanix.ranking.extra.shopId", 1952);
        args.putInt("com.torlanix.ranking.extra.rankCount", 100);
        return args;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean showHomeBtn = getArguments().getBoolean("com.torlanix.extra.loadHomeBtn");

        AppUtils.initialize();
        // The action bar title is set only while the fragment is attached to its activity.
        if (isAdded()) {
            String barTitle = activity.getString(R.string.product_ranking);
            ActionBarHelper.setTitle(barTitle, activity);
        }

        View root = super.onCreateView(inflater, container, savedInstanceState);

        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addTab(getString(R.string.ranking_daily), SaleRankingFragment.class, buildArgs("Daily"));
        addTab(getString(R.string.ranking_weekly), SaleRankingFragment.class, buildArgs("Weekly"));

        // Needed because addTab only appends to the adapter's list without telling the pager.
        pagerAdapter.notifyDataSetChanged();

        // The strip is bound only after the pages exist, so it builds one tab per page.
        tabLayout.setViewPager(pager);
        onPageSelected(0);
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Once the key has been used and removed, later resumes skip this and keep the user's
        // page.
        if (!getArguments().containsKey("ecoupontabFragment.tab.key")) {
            return;
        }

        Bundle args = getArguments();
        int tabId = args.getInt("ecoupontabFragment.tab.key");

        if (pager != null) {
            // With the pager set up, index 1 selects the weekly tab.
            pager.setCurrentItem(tabId);
        }

        // The key is removed from the arguments bundle itself, so the jump happens only once for
        // this fragment.
        getArguments().remove("ecoupontabFragment.tab.key");
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
    }

}
