/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {

    private LoginFailedAlertListener owner;

    DismissOnClickListener(LoginFailedAlertListener theOwner) {
        this.owner = theOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
