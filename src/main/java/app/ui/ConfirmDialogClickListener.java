package app.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog first, then hands a fresh ClassRedirectFragment to the fragment's showError.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener{

    private VerifyCodeFragment callback;

    ConfirmDialogClickListener(VerifyCodeFragment phoneVerifyFragment2) {
        this.callback = phoneVerifyFragment2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.registerFragment(ClassRedirectFragment.newInstance());
    }
}
