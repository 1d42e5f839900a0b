/*
 * Dialog button listener whose click only dismisses the dialog, whichever button was pressed, with
 * nothing else done on the click.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * 点击后，单纯的关闭提示框。
 */
final class DismissDialogClickListener implements DialogInterface.OnClickListener{

    private VerifyCodeFragment callback;

    DismissDialogClickListener(VerifyCodeFragment callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
