/*
 * Any click calls CouponDetailFragment.showConfirmDialog with the fragment given at construction.
 */
package app.ui;

import android.view.View;

final class UseCouponClickListener implements View.OnClickListener {

    private CouponDetailFragment fragment;

    UseCouponClickListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CouponDetailFragment.showConfirmDialog(fragment);
    }
}
