package app.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the banner's page counter in step with the pager and pauses auto-scroll while the user
 * drags.
 */
final class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    private BaseItemHolder.ShopBannerHolder holder;

    PageChangeListener2(
            BaseItemHolder.ShopBannerHolder shopBannerHolder) {
        this.holder = shopBannerHolder;
    }

    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {

    }

    public final void onPageSelected(int position) {

        // Position is zero-based, so page 0 of 5 shows as "1/5".
        this.holder.pageIndicator.setText(position + 1 + "/" + this.holder.adapter.getCount());
        if (this.holder.pageSelectedListener != null) {
            this.holder.pageSelectedListener.onPageSelected(position);
        }
    }

    public final void onPageScrollStateChanged(int state) {

        // State 0 is idle: auto-scroll resumes only once the pager has settled, and any drag or
        // settle stops it.
        if (state == 0) {
            BaseItemHolder.ShopBannerHolder.startAutoScroll(this.holder);
        } else {
            BaseItemHolder.ShopBannerHolder.stopAutoScroll(this.holder);
        }
    }
}
