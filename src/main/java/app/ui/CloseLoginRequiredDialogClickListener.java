/*
 * Dialog button listener created with an OpenLoginInfoClickListener. onClick dismisses the dialog
 * it is attached to, whatever the button index.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Any button simply closes the dialog.
 */
final class CloseLoginRequiredDialogClickListener implements DialogInterface.OnClickListener {
    private OpenLoginInfoClickListener owner;

    CloseLoginRequiredDialogClickListener(OpenLoginInfoClickListener holder) {
        this.owner = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
