package app.ui;

import android.content.DialogInterface;

/**
 * Retry button that only closes the dialog and starts nothing.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    private BaseFragment2 fragment;
    
    RetryClickListener(BaseFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
