/*
 * Keeps a counter label in step with the pager. The label changes only in onPageSelected, and the
 * total is fixed when the listener is built.
 */
package app.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.torlanix.product.LargePicturePagerActivity;

/**
 * Updates a "current/total" counter label whenever the pager settles on a new page; scroll
 * callbacks are ignored.
 */
public final class LargePicturePageCounterListener implements ViewPager.OnPageChangeListener {
	private LargePicturePagerActivity activity;
	private TextView counterView;
	/**
	 * The number after the slash is not updated if the pager's page count changes later.
	 */
	private int pageCount;

	public LargePicturePageCounterListener(LargePicturePagerActivity activity, TextView counterView, int pageCount) {
		this.activity = activity;
		this.counterView = counterView;
		this.pageCount = pageCount;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(int position) {
		// ViewPager positions start at 0, so the first page shows as "1/N" (position 2 of 5 pages
		// gives "3/5").
		this.counterView.setText(position + 1 + "/" + this.pageCount);
	}
}
