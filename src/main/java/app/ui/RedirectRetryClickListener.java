/*
 * Dialog button listener that closes the dialog, then calls hide() on the redirect fragment it was
 * built with.
 */
package app.ui;

import android.content.DialogInterface;

final class RedirectRetryClickListener implements DialogInterface.OnClickListener {
    private ClassRedirectFragment fragment;

    RedirectRetryClickListener(ClassRedirectFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Dismissed first, then the fragment is hidden.
        dialoginterface.dismiss();
        this.fragment.hide();
    }
}
