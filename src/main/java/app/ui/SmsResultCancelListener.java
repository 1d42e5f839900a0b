package app.ui;

import android.content.DialogInterface;

/**
 * "Later" of the "too many wrong passwords" dialog: only closes it.
 */
final class SmsResultCancelListener implements DialogInterface.OnClickListener {
    private PasswordLoginFragment owner;

    SmsResultCancelListener(PasswordLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing alone sends no password reset request.
        dialog.dismiss();
    }
}
