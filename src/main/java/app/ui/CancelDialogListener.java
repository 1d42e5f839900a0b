/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    private MemberActivity owner;

    CancelDialogListener(MemberActivity data) {
        owner = data;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
