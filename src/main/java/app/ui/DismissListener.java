/*
 * Cancel button handler for the call prompt from PhoneCallClickListener; it only closes the dialog
 * and never uses the stored parent.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    private PhoneCallClickListener parent;

    DismissListener(PhoneCallClickListener phoneCallClickListener) {
        this.parent = phoneCallClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
