package app.ui;

import android.view.View;

/**
 * When the description's web view changes height (its content finished loading or was zoomed),
 * lays the section out again so the list below it moves with it.
 */
final class WebViewLayoutChangeListener implements View.OnLayoutChangeListener {
    private WebContentViewHolder holder;

    WebViewLayoutChangeListener(WebContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in height matters; a move that keeps the same height needs no new layout.
        if (bottom - top != oldBottom - oldTop) {
            final View itemView = this.holder.itemView;
            // Posted rather than called directly, because a requestLayout made during a layout
            // pass is not applied until a later pass.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    itemView.requestLayout();
                }
            });
        }
    }
}
