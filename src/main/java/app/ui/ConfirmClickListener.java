/*
 * Dialog button handler that dismisses the dialog, then reports an error to the verify-code
 * fragment's LoginVerifyPresenter, passing that fragment's phone number and verify type.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private AnimationEndDialogListener host;

    ConfirmClickListener(AnimationEndDialogListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoginVerifyPresenter verifier = VerifyCodeFragment.getVerifier(host.owner);
        verifier.onError(host.owner.cellPhone, host.owner.verifyType);
    }
}
