/*
 * Dialog button handler that closes the dialog and then has the owning VerifyCodeFragment register
 * a new ClassRedirectFragment instance.
 */
package app.ui;

import android.content.DialogInterface;

final class ContinueClickListener implements DialogInterface.OnClickListener {

    private VerifyCodeFragment fragment;

    ContinueClickListener(VerifyCodeFragment ue) {
        this.fragment = ue;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.registerFragment(ClassRedirectFragment.newInstance());
    }

}
