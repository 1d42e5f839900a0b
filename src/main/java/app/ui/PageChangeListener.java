package app.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the album banner's page counter in step with the pager, reports the page to the adapter,
 * and shows the counter while the user drags, fading it out once the pager settles.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private RecyclerViewHolders.BannerHolder holder;

    PageChangeListener(RecyclerViewHolders.BannerHolder bannerHolder) {
        this.holder = bannerHolder;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The integers are added before the string is joined, so page 0 of 5 shows "1/5".
        this.holder.pageIndicator.setText(position + 1 + "/" + this.holder.adapter.getCount());
        // The config is optional; without it only the counter changes.
        if (this.holder.config != null) {
            this.holder.config.onSelected(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only the idle state fades the counter out. Dragging and settling both keep it shown.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            RecyclerViewHolders.BannerHolder.fadeOutPageIndicator(this.holder);
        } else {
            RecyclerViewHolders.BannerHolder.showPageIndicator(this.holder);
        }
    }
}
