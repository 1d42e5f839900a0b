/*
 * Positive button of the rate-app prompt. It stores dontShowAgain as true and commits it. It then
 * opens a market: link for this app's package and dismisses the dialog.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * "Rate now" of the rate-app prompt: opens the app's store page and never asks again.
 */
final class RateAppClickListener implements DialogInterface.OnClickListener {
    private Context context;

    private SharedPreferences.Editor editor;

    RateAppClickListener(Context context, SharedPreferences.Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is committed before startActivity, so it is saved even if no app can open the
        // market link and startActivity throws.
        this.editor.putBoolean("dontShowAgain", true);
        this.editor.commit();
        this.context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.context.getPackageName())));
        dialog.dismiss();
    }
}
