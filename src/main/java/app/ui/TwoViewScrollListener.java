/*
 * Moves a header and a footer as a RecyclerView scrolls and snaps them to set positions when
 * scrolling stops. The footer can travel past the header, up to both heights combined. onScrolled
 * moves the footer on every call, and moves the header as well when the footer's bottom would pass
 * the header's or the header is already moved. At idle, the header's translation picks one of two
 * snap schemes, and each uses totalScrolled, the sum of all deltas since construction.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * RecyclerView scroll listener that moves two views (a header and a footer)
 * out of sight while the list scrolls and snaps them when scrolling stops.
 */
public final class TwoViewScrollListener extends HideOnScrollListener {

    private int totalScrolled;
    private View headerView;
    private View footerView;

    /* lowest translation of the footer view: -(footerHeight + headerHeight) */
    private int headerHiddenOffset;
    /* lowest translation of the header view: -headerHeight */
    private int headerMovedOffset;
    private int headerHeight;

    private int footerHeight;

    /**
     * Constructor of TwoViewScrollListener
     * @param headerView header need to be control
     * @param headerHeight height of header view
     * @param footerView footer need to be control
     * @param footerHeight height of footer view
     */
    public TwoViewScrollListener(RelativeLayout headerView, int headerHeight, LinearLayout footerView,
                                 int footerHeight) {
        this.totalScrolled = 0;
        this.headerView = headerView;
        this.footerView = footerView;
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
        headerHiddenOffset = -(footerHeight + headerHeight);
        headerMovedOffset = -headerHeight;
    }

    @Override
    public final int getHideThreshold() {
        // Hiding takes the combined height, for example 100 + 60 = 160.
        return headerHeight + footerHeight;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // yt and yw are the bottom edges of the footer and the header after their translations.
        float yt = footerView.getBottom() + footerView.getTranslationY();
        float yw = headerView.getBottom() + headerView.getTranslationY();
        if (dy > 0) {
            // Scrolling down, only the footer moves while its bottom, moved by dy, stays at or
            // below the header's; with yt 160, yw 100 and dy 40, only the footer moves.
            if ((yt - dy) >= yw) {
                clampTranslationY(footerView, dy, headerHiddenOffset);
            } else {
                clampTranslationY(footerView, dy, headerHiddenOffset);
                clampTranslationY(headerView, dy, headerMovedOffset);
            }
        } else {
            // Scrolling up, or with dy 0, a header at rest stays put and only the footer moves.
            if (headerView.getTranslationY() == 0) {
                clampTranslationY(footerView, dy, headerHiddenOffset);
            } else {
                clampTranslationY(footerView, dy, headerHiddenOffset);
                clampTranslationY(headerView, dy, headerMovedOffset);
            }
        }
        totalScrolled += dy;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Animation headerAnimation = footerView.getAnimation();
            if (null != headerAnimation) {
                headerAnimation.cancel();
            }
            Animation footerAnimation = headerView.getAnimation();
            if (null != footerAnimation) {
                footerAnimation.cancel();
            }

            float yt = footerView.getBottom() + footerView.getTranslationY();
            float yw = headerView.getBottom() + headerView.getTranslationY();
            if (yw != 0) {
                if (headerView.getTranslationY() == 0) {              // header fully shown
                    // With footerHeight 60, the footer is shown when nothing has scrolled yet or
                    // its offset is within 30. Otherwise it hides at -60 once 60 or more has
                    // scrolled, or else the list scrolls by the gap yt - yw.
                    if ((totalScrolled == 0) || Math.abs((int) footerView.getTranslationY()) <= footerHeight / 2) {
                        footerView.animate().translationY(0).setDuration(300).start();
                    } else if (totalScrolled >= footerHeight) {
                        footerView.animate().translationY(-footerHeight).setDuration(300).start();
                    } else if (!isAtBottom(recyclerView)) {
                        recyclerView.smoothScrollBy(0, (int) (yt - yw));
                    }
                } else {                                        // header partly moved
                    // With headerHeight 100 the limit is 100 / 3 = 33 by integer division; within
                    // it the header returns to 0 and the footer settles at -footerHeight.
                    if (Math.abs((int) headerView.getTranslationY()) <= headerHeight / 3) {
                        headerView.animate().translationY(0).setDuration(300).start();
                        footerView.animate().translationY(-footerHeight).setDuration(300).start();
                    } else if (totalScrolled >= (headerHeight + footerHeight)) {
                        headerView.animate().translationY(-headerHeight).setDuration(300).start();
                        footerView.animate().translationY(-(headerHeight + footerHeight)).setDuration(300).start();
                    } else if (!isAtBottom(recyclerView)) {
                        // Scrolls by footerHeight plus the header's translation, for example 60 +
                        // (-50) = 10 pixels.
                        recyclerView.smoothScrollBy(0, (int) (footerHeight + headerView.getTranslationY()));
                    }
                }
            }
        }
    }
}
