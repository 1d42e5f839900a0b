package app.ui;

import android.content.DialogInterface;

/**
 * Confirm of the "too many wrong passwords" dialog: closes it and asks for a password reset by
 * SMS for the phone number (request 636).
 */
final class SmsResultConfirmListener implements DialogInterface.OnClickListener {
    private PasswordLoginFragment owner;

    SmsResultConfirmListener(PasswordLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog closes first. Then the reset is requested for the owner's current phone
        // number.
        dialog.dismiss();
        this.owner.presenter.onTextSelected(this.owner.phoneNumber);
    }
}
