/*
 * Handles any dialog button by dismissing the dialog first and then finishing the activity that
 * hosts the coupon use fragment.
 */
package app.ui;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    private CouponUseFragment owner;

    ExitDialogListener(CouponUseFragment couponUseFragment) {
        owner = couponUseFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        owner.getActivity().finish();
    }
}
