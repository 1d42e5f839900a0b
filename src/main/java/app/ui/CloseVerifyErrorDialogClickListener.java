/*
 * Dialog button listener that holds an AnimationEndDialogListener. onClick acts only on the dialog
 * it receives and dismisses it for every button index, so repeated presses just call dismiss
 * again.
 */
package app.ui;

import android.content.DialogInterface;

final class CloseVerifyErrorDialogClickListener implements DialogInterface.OnClickListener {
	/**
	 * Instantiates a new dismiss dialog click listener.
	 * 
	 * @param dialogHost2
	 *            the callback
	 */
	CloseVerifyErrorDialogClickListener(AnimationEndDialogListener dialogHost2) {
		callback = dialogHost2;
	}

	/**
	 * Dismisses the dialog; the stored callback is not used here.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/** The callback. */
	private AnimationEndDialogListener callback;
}
