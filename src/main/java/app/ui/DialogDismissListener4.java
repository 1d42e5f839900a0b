package app.ui;

import android.content.DialogInterface;

/**
 * 
 * Dismiss the dialog
 *
 */
public final class DialogDismissListener4 implements DialogInterface.OnClickListener {
	private PasswordLoginFragment s;
	
	DialogDismissListener4(PasswordLoginFragment s) {
		this.s = s;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
