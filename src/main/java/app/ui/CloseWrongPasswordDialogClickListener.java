/*
 * Dialog button listener created with a DialogOwner. Every press dismisses the dialog, whatever
 * the button.
 */
package app.ui;

import android.content.DialogInterface;

final class CloseWrongPasswordDialogClickListener implements DialogInterface.OnClickListener {
    private DialogOwner owner;

    CloseWrongPasswordDialogClickListener(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
