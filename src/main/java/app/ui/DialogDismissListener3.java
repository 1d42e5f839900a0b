package app.ui;

import android.content.DialogInterface;

final class DialogDismissListener3 implements DialogInterface.OnClickListener {
    private DialogOwner owner;

    DialogDismissListener3(DialogOwner owner) {
        this.owner = owner;
    }

    /**
     * Closes the dialog whatever button was pressed; which is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
