/*
 * Dialog button handler used by the login fragment that closes the dialog and does nothing else.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    private BaseLoginFragment owner;

    DismissDialogListener(BaseLoginFragment item) {
        owner = item;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
