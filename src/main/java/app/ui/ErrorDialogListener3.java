package app.ui;

import android.content.DialogInterface;

/**
 * Only dismisses an error dialog of the set-password step; the member stays on the screen.
 */
final class ErrorDialogListener3 implements DialogInterface.OnClickListener {
    private LoginPasswordFragment owner;

    ErrorDialogListener3(LoginPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button only closes the dialog; the button index is ignored.
        dialog.dismiss();
    }
}
