package app.ui;

import android.content.DialogInterface;

/**
 * Any button simply closes the dialog.
 */
final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    private ContentRedirectClickListener2 owner;

    DismissDialogListener4(ContentRedirectClickListener2 holder) {
        this.owner = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
