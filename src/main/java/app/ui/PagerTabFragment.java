package app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.TabPagerActivity.TabPagerAdapter;
import app.ui.TabPagerActivity.TabPagerAdapter.TabInfo;

/**
 * Fragment base showing a tab strip over a pager of child fragments; subclasses add the tabs with
 * addTab once the view exists and then bind the strip to the pager.
 */
public class PagerTabFragment extends BaseFragment {

    protected ViewPager pager;
    protected TabPagerAdapter pagerAdapter;
    protected TabStripView tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabStripView(getActivity(), null);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(getActivity());
        // The pages are child fragments, which the pager adapter places by the pager's id.
        pager.setId(R.id.view_pager);
        // A height of 0 with weight 1 makes the pager take all the space left under the tab strip.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        pagerAdapter = new TabPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        // Forwards page changes to the overridable hook below, so subclasses need no listener of
        // their own.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PagerTabFragment.this.onPageSelected(position);
            }
        });
        return root;
    }

    /**
     * Adds a page built from the fragment class and its arguments; the caller notifies the adapter.
     */
    public final void addTab(String title, Class<?> fragmentClass, Bundle args) {
        // Pages show in the order they are added. Calling this before onCreateView fails, because
        // the adapter does not exist yet.
        pagerAdapter.pages.add(new TabInfo(fragmentClass, args, title));
    }

    /**
     * Called when the user moves to another page; nothing by default.
     */
    public void onPageSelected(int position) {
    }
}
