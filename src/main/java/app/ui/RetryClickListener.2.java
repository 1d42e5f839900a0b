package app.ui;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private ClassRedirectFragment fragment;

    RetryClickListener(ClassRedirectFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        this.fragment.hide();
    }
}
