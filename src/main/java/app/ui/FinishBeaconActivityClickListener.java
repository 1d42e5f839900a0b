/*
 * Click listener that closes its BeaconActivity host.
 */
package app.ui;

import android.view.View;

final class FinishBeaconActivityClickListener implements View.OnClickListener {
    /**
     * Instantiates a new finish on click listener.
     *
     * @param activity
     *            the activity
     */
    FinishBeaconActivityClickListener(BeaconActivity activity) {
        // The listener keeps a strong reference to the host for as long as the view holds the
        // listener.
        host = activity;
    }

    /**
     * Every click on the view ends the host; the clicked view is ignored.
     */
    @Override
    public final void onClick(View v) {
        host.finish();
    }

    /** The host. */
    private BeaconActivity host;
}
