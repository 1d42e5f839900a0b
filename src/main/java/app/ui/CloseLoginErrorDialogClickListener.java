/*
 * Button listener for a PasswordLoginFragment error dialog. Any button press dismisses the dialog,
 * and the login screen stays as it is.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * 
 * Dismiss the dialog
 *
 */
public final class CloseLoginErrorDialogClickListener implements DialogInterface.OnClickListener {
	private PasswordLoginFragment s;
	
	CloseLoginErrorDialogClickListener(PasswordLoginFragment s) {
		this.s = s;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
