/*
 * Feeds a ViewPager from two parallel lists, fragments for the pages and keys for their titles,
 * which code in the same package fills. The page count follows the fragment list. Each title is
 * looked up, using the key at the same position, in a map read by reflection.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class TabPagerAdapter extends FragmentPagerAdapter {

	final ArrayList<String> titles = new ArrayList<String>();
	final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int index) {
		return this.fragments.get(index);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		try {
			// titles needs at least as many entries as fragments. Otherwise this position is out
			// of range, and the exception is rethrown unchanged.
			return (CharSequence) ((Map) ClassLookup.forName("o.\u02c9").getField("\u02cb").get(null)).get(this.titles.get(position));
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
