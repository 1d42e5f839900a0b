/*
 * Base activity that pairs a ViewPager with a TabStripView and leaves subclasses to name both
 * views by id. onCreate makes the adapter. onPostCreate runs after the subclass has set its
 * content in onCreate, then looks both views up, attaches the adapter, and links the strip to the
 * pager and to this page-change listener. The adapter's pages list holds one TabInfo per tab, from
 * which it builds fragments and titles. The current page index is saved and restored under one
 * key.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import java.util.ArrayList;

public abstract class TabPagerActivity extends BaseRequestToolbarActivity implements
		ViewPager.OnPageChangeListener {

	private ViewPager vpPager;
	private TabStripView tabbar;
	private TabPagerAdapter pagerAdapter;

	public static final class TabPagerAdapter extends FragmentPagerAdapter {
		public static class TabInfo {

			Class<?> clazz;
			Bundle args;
			String title;

			public TabInfo(Class<?> _class, Bundle _args, String _title) {
				clazz = _class;
				args = _args;
				title = (_title == null) ? "" : _title;
			}

			public TabInfo() {
			}

			/**
			 * Reads the theme's actionBarSize in pixels, or returns 0 when the theme lacks it,
			 * adding 12 px below Lollipop. Example: 56 dp at density 2 gives 112, or 124 on older
			 * releases.
			 */
			public static int getActionBarHeight() {
				int result = 0;
				final TypedValue tv = new TypedValue();
				if (MainApplication.getInstance().getTheme()
						.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
					result = TypedValue.complexToDimensionPixelSize(tv.data,
							MainApplication.getInstance().getResources().getDisplayMetrics());
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						return result + 12;
					}
				}
				return result;
			}

		}

		public final ArrayList<TabInfo> pages = new ArrayList<TabInfo>();
		private final FragmentActivity activity;

		public TabPagerAdapter(TabPagerActivity parentActivity) {
			super(parentActivity.getSupportFragmentManager());
			activity = parentActivity;
		}

		/**
		 * Inside a fragment the pages go through its child fragment manager, so they belong to
		 * that fragment.
		 */
		public TabPagerAdapter(PagerTabFragment parentFragment) {
			super(parentFragment.getChildFragmentManager());
			activity = parentFragment.getActivity();
		}

		@Override
		public final Fragment getItem(int position) {
			TabInfo fragmentInfo = pages.get(position);
			// Builds a fresh fragment from the class name and arguments. The pager adapter calls
			// this only for a position it has no fragment for yet.
			return Fragment.instantiate(activity, fragmentInfo.clazz.getName(), fragmentInfo.args);
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return pages.get(position).title;
		}

		@Override
		public final int getCount() {
			return pages.size();
		}
	}

	/*
	 * Override self to determine your self layout
	 */
	protected abstract int getTabBarId();

	protected abstract int getViewPagerId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pagerAdapter = new TabPagerAdapter(this);
	}

	/*
	 * Use the getter,abstract function specify your view id:
	 * getViewPagerId,getTabBarId to ensure your view is inflated
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		tabbar = (TabStripView) findViewById(getTabBarId());
		vpPager = (ViewPager) findViewById(getViewPagerId());
		vpPager.setAdapter(pagerAdapter);
		vpPager.setCurrentItem(-1);
		tabbar.setViewPager(vpPager);
		tabbar.setOnPageChangeListener(this);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The saved index is applied only when the adapter already has pages.
		if (savedInstanceState.containsKey("savedStateSelectedNavigationItem")
				&& pagerAdapter.getCount() > 0) {
			vpPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedNavigationItem"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("savedStateSelectedNavigationItem",
				vpPager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}
}
