/*
 * Ends the given activity whenever a dialog it is registered on is cancelled, so cancelling the
 * dialog also closes the screen.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnCancelListener {
    private BackPressActivity activity;

    CancelFinishListener(BackPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface it) {
        activity.finish();
    }
}
