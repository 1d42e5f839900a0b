/*
 * Dialog button listener whose click only dismisses the dialog, whichever button was pressed; no
 * other work happens on the click.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissOnlyClickListener implements DialogInterface.OnClickListener {

    private LoginPasswordFragment owner;

    DismissOnlyClickListener(LoginPasswordFragment loginPasswordFragment) {
        this.owner = loginPasswordFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
