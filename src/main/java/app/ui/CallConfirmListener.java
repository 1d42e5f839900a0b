/*
 * Handles the confirm button of the call prompt shown by PhoneCallClickListener: closes the
 * prompt, then asks the fragment's call presenter to go ahead with the fragment's verify type.
 */
package app.ui;

import android.content.DialogInterface;

public final class CallConfirmListener implements DialogInterface.OnClickListener {

    private PhoneCallClickListener parent;

    CallConfirmListener(PhoneCallClickListener phoneCallClickListener) {
        this.parent = phoneCallClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DialVerifyPresenter presenter = VerifyCodeFragment.getCallPresenter(this.parent.fragment);
        presenter.onTextReady(this.parent.fragment.verifyType);
    }

}
