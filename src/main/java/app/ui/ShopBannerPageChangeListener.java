/*
 * Reacts to pager callbacks for one shop banner holder. Each page selection rewrites the holder's
 * counter text and forwards the position to the holder's optional config. Scroll-state changes
 * show the counter while the pager moves and fade it once the pager is idle.
 */
package app.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the banner's page counter in step with the pager and pauses auto-scroll while the user
 * drags.
 */
final class ShopBannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private RecyclerViewHolders.ShopBannerHolder holder;

    ShopBannerPageChangeListener(
            RecyclerViewHolders.ShopBannerHolder shopBannerHolder) {
        this.holder = shopBannerHolder;
    }

    /**
     * Scroll progress is ignored; only selection and state changes affect the banner.
     */
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {

    }

    public final void onPageSelected(int position) {

        // Position is zero-based, so page 0 of 5 shows as "1/5".
        this.holder.pageIndicator.setText(position + 1 + "/" + this.holder.adapter.getCount());
        // config may be null, in which case only the counter text changes.
        if (this.holder.config != null) {
            this.holder.config.onSelected(position);
        }
    }

    public final void onPageScrollStateChanged(int state) {

        // State 0 is idle: auto-scroll resumes only once the pager has settled, and any drag or
        // settle stops it.
        if (state == 0) {
            // ViewPager's idle state is 0; dragging (1) and settling (2) both take the else branch
            // and show the counter again.
            RecyclerViewHolders.ShopBannerHolder.fadeOutPageIndicator(this.holder);
        } else {
            RecyclerViewHolders.ShopBannerHolder.showPageIndicator(this.holder);
        }
    }
}
