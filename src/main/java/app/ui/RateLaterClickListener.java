package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "Later" of the rate-app prompt: starts the launch count again, so the prompt comes back after
 * another round of launches.
 */
final class RateLaterClickListener implements DialogInterface.OnClickListener {
    private SharedPreferences.Editor editor;

    RateLaterClickListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Resetting the count to 0 restarts it. dontShowAgain keeps its current value.
        this.editor.putLong("launchCount", 0);
        // commit writes synchronously, before the dialog closes.
        this.editor.commit();
        dialog.dismiss();
    }
}
