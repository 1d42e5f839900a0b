package app.ui;

import android.content.DialogInterface;

/**
 * 
 * Dismiss the dialog
 *
 */
public final class DialogDismissListener4 implements DialogInterface.OnClickListener {
	private LoginView s;
	
	DialogDismissListener4(LoginView s) {
		this.s = s;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
