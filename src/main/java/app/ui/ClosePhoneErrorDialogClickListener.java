/*
 * Dialog button listener created with an ExitDialogAnimListener. Each press dismisses the dialog
 * passed to onClick, and which button was pressed does not change the outcome.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Button listener that only dismisses the dialog; the stored anim listener is never used.
 */
final class ClosePhoneErrorDialogClickListener implements DialogInterface.OnClickListener {
    private ExitDialogAnimListener dialogAnimListener;
    
    ClosePhoneErrorDialogClickListener(ExitDialogAnimListener dialogAnimListener) {
        this.dialogAnimListener = dialogAnimListener;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
