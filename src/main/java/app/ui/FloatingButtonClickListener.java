package app.ui;

import android.view.View;

/**
 * The sale page's floating button: smooth-scrolls the list back to the top.
 */
final class FloatingButtonClickListener implements View.OnClickListener {
    private SalePageActivity activity;

    FloatingButtonClickListener(SalePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity's list field is read on each tap, so it must be set before the button can
        // be pressed.
        this.activity.recyclerView.scrollToTop(0);
    }
}
