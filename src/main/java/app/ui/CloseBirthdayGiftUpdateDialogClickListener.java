/*
 * Dialog button listener created with a BirthdayClickListener. Pressing any button dismisses the
 * dialog, and the button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
final class CloseBirthdayGiftUpdateDialogClickListener implements DialogInterface.OnClickListener {
    private BirthdayClickListener listener;

    CloseBirthdayGiftUpdateDialogClickListener(BirthdayClickListener birthdayClickListener) {
        this.listener = birthdayClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
