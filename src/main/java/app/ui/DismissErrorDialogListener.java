/*
 * Dialog button listener created with a LoginPasswordFragment. onClick dismisses the dialog for
 * any button and changes nothing on the fragment.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Only dismisses an error dialog of the set-password step; the member stays on the screen.
 */
final class DismissErrorDialogListener implements DialogInterface.OnClickListener {
    private LoginPasswordFragment owner;

    DismissErrorDialogListener(LoginPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
