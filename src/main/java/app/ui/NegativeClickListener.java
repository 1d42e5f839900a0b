/*
 * Dialog button listener that cancels the phone verify fragment first and then dismisses the
 * dialog.
 */
package app.ui;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    private PhoneVerifyFragment fragment;
    
    NegativeClickListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.onCancel();
        dialog.dismiss();
    }
}
