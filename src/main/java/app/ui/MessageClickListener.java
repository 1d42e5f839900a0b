/*
 * Dialog button handler that only dismisses the dialog. The stored owner fragment is never used by
 * onClick.
 */
package app.ui;

import android.content.DialogInterface;

final class MessageClickListener implements DialogInterface.OnClickListener {

    private PhoneVerifyFragment owner;

    MessageClickListener(PhoneVerifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
