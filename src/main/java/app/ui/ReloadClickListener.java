package app.ui;

import android.view.View;

/**
 * Click listener that asks the owning CouponUseFragment to show its retry dialog, whatever view
 * was clicked.
 */
final class ReloadClickListener implements View.OnClickListener {

    private CouponUseFragment owner;

    ReloadClickListener(CouponUseFragment owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        owner.showRetryDialog();
    }
}
