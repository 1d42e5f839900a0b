/*
 * Dialog button listener that just dismisses the dialog, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogDismissListenerAlt implements DialogInterface.OnClickListener {
    private ClassRedirectFragment owner;

    DialogDismissListenerAlt(ClassRedirectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
