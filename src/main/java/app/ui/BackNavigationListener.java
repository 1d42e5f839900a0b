package app.ui;

import android.view.View;

/**
 * The toolbar's navigation (back arrow) button: acts as Back for the activity.
 */
final class BackNavigationListener implements View.OnClickListener {
    private BaseToolbarActivity activity;

    BackNavigationListener(BaseToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
