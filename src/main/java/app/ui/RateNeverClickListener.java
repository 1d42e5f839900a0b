/*
 * Decline button of the rate-app prompt. It commits dontShowAgain as true, the key the rate-now
 * button also sets, and then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "No thanks" of the rate-app prompt: never asks again.
 */
final class RateNeverClickListener implements DialogInterface.OnClickListener {
    private SharedPreferences.Editor editor;

    RateNeverClickListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.editor.putBoolean("dontShowAgain", true);
        // commit writes the change synchronously before the dialog closes.
        this.editor.commit();
        dialog.dismiss();
    }
}
