package app.ui;

import android.content.DialogInterface;

/**
 * Any button simply closes the dialog.
 */
final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    private OpenLoginInfoClickListener owner;

    DismissDialogListener4(OpenLoginInfoClickListener holder) {
        this.owner = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
