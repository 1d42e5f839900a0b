package app.ui;

import android.content.DialogInterface;

/**
 * Only closes the dialog; the owner is kept but never used.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    private BaseFragment2 owner;

    DismissDialogListener(BaseFragment2 item) {
        owner = item;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
