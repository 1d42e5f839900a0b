/*
 * Click handler that ignores the clicked view and asks the coupon use fragment to show its confirm
 * dialog.
 */
package app.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private CouponUseFragment owner;

    RefreshClickListener(CouponUseFragment couponUseFragment) {
        owner = couponUseFragment;
    }

    @Override
    public final void onClick(View ignored) {
        owner.showConfirmDialog();
    }
}
