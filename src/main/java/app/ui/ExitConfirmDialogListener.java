/*
 * Dialog button handler that closes the dialog and then finishes the coupon fragment's activity,
 * whatever button index is passed.
 */
package app.ui;

import android.content.DialogInterface;

final class ExitConfirmDialogListener implements DialogInterface.OnClickListener {
    private CouponUseFragment owner;

    ExitConfirmDialogListener(CouponUseFragment couponUseFragment) {
        owner = couponUseFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int ignored) {
        dialog.dismiss();
        owner.getActivity().finish();
    }
}
