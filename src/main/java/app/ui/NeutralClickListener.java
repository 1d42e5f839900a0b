package app.ui;

import android.content.DialogInterface;

/**
 * Cancel button of the payment-finished dialog: closes the dialog and stays on the page.
 */
final class NeutralClickListener implements DialogInterface.OnClickListener {
    private PayResultFragment fragment;

    NeutralClickListener(PayResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every button index closes the dialog the same way and leaves the page as it is.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
