package app.ui;

import android.view.View;

/**
 * Takes the taps on the sale page's loading cover, so the list under it is not touched before the
 * page has loaded.
 */
final class LoadingViewClickListener implements View.OnClickListener {
    private SalePageActivity activity;

    LoadingViewClickListener(SalePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
