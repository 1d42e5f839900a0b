package app.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
final class DismissClickListener5 implements DialogInterface.OnClickListener {
    private BirthdayClickListener listener;

    DismissClickListener5(BirthdayClickListener birthdayClickListener) {
        this.listener = birthdayClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
