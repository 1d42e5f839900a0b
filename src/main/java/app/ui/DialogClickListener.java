/*
 * Dialog button listener that is built with a PickECouponDialogFragment and keeps it in its
 * listener field.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    private BaseDismissDialogFragment.PickECouponDialogFragment listener;

    DialogClickListener(BaseDismissDialogFragment.PickECouponDialogFragment dialogFragment) {
        super();
        this.listener = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
