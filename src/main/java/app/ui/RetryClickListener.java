/*
 * Dialog button listener that only dismisses the dialog; the login fragment it receives is kept in
 * a field and not touched on click.
 */
package app.ui;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private BaseLoginFragment fragment;
    
    RetryClickListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
