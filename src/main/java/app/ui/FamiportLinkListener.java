package app.ui;

import android.view.View;

/**
 * The FamiPort link of the coupon use page: shows the coupon notice dialog.
 */
final class FamiportLinkListener implements View.OnClickListener {
    private CouponUseFragment owner;

    /**
     * The fragment is kept only to pass it to the static notice-dialog helper on each tap.
     */
    FamiportLinkListener(CouponUseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CouponUseFragment.showNoticeDialog(owner);
    }
}
