/*
 * Closes the dialog whose button was clicked, whatever button index arrives in which.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private DialogOnAnimationEnd owner;

    DismissClickListener(DialogOnAnimationEnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
