/*
 * Dialog click listener whose callback ignores the pressed button and its index, doing no work of
 * its own.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * A dialog click listener that does nothing.
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	private BackPressActivity parent;

	EmptyDialogClickListener(BackPressActivity parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
	}

}
