/*
 * Slides one toolbar view up as a RecyclerView scrolls. When scrolling stops, it shows the toolbar
 * fully, hides it fully, or scrolls the list to line it up. totalScrolled sums every vertical
 * delta since construction and decides between hiding and lining up.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class SingleViewScrollListener extends HideOnScrollListener {

    private int totalScrolled;
    private View toolbarView;
    private int toolbarHeight;


    /**
     * Constructor of SingleViewScrollListener
     * @param toolbarView view need to be control
     * @param toolbarHeight height of the view
     */
    public SingleViewScrollListener(LinearLayout toolbarView, int toolbarHeight) {
        this.totalScrolled = 0;
        this.toolbarView = toolbarView;
        this.toolbarHeight = toolbarHeight;
    }

    @Override
    public final int getHideThreshold() {
        return toolbarHeight;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        totalScrolled += dy;
        // Moves the toolbar by dy through the base-class helper, passing -toolbarHeight as the
        // limit.
        clampTranslationY(toolbarView, dy, -toolbarHeight);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Animation footerAnimation = toolbarView.getAnimation();
            if (null != footerAnimation) {
                footerAnimation.cancel();
            }

            // yw is the toolbar's bottom edge after translation; at 0 nothing is done.
            float yw = toolbarView.getBottom() + toolbarView.getTranslationY();
            if (yw != 0) {
                // With toolbarHeight 100, translationY -40 is within 50 and snaps back to 0. At
                // -70 with totalScrolled 150 the toolbar hides at -100, and with totalScrolled 80
                // the list scrolls by yw unless it is at the bottom.
                if (Math.abs((int) toolbarView.getTranslationY()) <= toolbarHeight / 2) {
                    toolbarView.animate().translationY(0).setDuration(300).start();
                } else if (totalScrolled >= toolbarHeight) {
                    toolbarView.animate().translationY(-toolbarHeight).setDuration(300).start();
                } else if (!isAtBottom(recyclerView)) {
                    recyclerView.smoothScrollBy(0, (int) yw);
                }
            }
        }
    }
}
