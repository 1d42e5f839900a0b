/*
 * Handles a click on the e-coupon row and tells the listener which mode to open, using the same
 * conditions bind used to build the row.
 */
package app.ui;

import android.view.View;

final class ECouponClickListener implements View.OnClickListener {
    private CheckoutPaymentView checkoutView;

    ECouponClickListener(CheckoutPaymentView checkoutView) {
        this.checkoutView = checkoutView;
    }

    @Override
    public final void onClick(View v) {
        // 此三項目皆為折價券
        boolean isHasECouponArray = (this.checkoutView.checkoutState.cartData.ECouponList != null
            && this.checkoutView.checkoutState.cartData.ECouponList.size() > 0);

        // A click passes false when coupons are present and true when only an active code exists;
        // in any other case nothing is sent.
        if (isHasECouponArray) {
            if (this.checkoutView.listener != null) {
                this.checkoutView.listener.onECouponToggle(false);
            }
        } else if (this.checkoutView.checkoutState.cartData.HasActiveEcouponCode) {
            if (this.checkoutView.listener != null) {
                this.checkoutView.listener.onECouponToggle(true);
            }
        }
    }
}
