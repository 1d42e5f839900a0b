package app.ui;

import android.content.DialogInterface;

/**
 * Same behaviour as ConfirmDialogClickListener: dismiss, then show a new ClassRedirectFragment through
 * showError.
 */
final class ConfirmDialogClickListenerB implements DialogInterface.OnClickListener{

    private VerifyCodeFragment callback;

    ConfirmDialogClickListenerB(VerifyCodeFragment phoneVerifyFragment2) {
        this.callback = phoneVerifyFragment2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.registerFragment(ClassRedirectFragment.newInstance());
    }
}
