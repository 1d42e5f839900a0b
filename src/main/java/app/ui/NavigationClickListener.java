package app.ui;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation (up) button: acts as the back key of the screen it belongs to.
 */
final class NavigationClickListener implements View.OnClickListener {

    private Activity activity;

    NavigationClickListener(ContentHolderActivity activity) {
        this.activity = activity;
    }

    NavigationClickListener(ToolbarStateController controller) {
        // The activity is copied once at construction, so later changes to controller.activity are
        // not seen.
        this.activity = controller.activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
