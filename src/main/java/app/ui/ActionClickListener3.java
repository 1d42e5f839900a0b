package app.ui;

import android.view.View;

final class ActionClickListener3 implements View.OnClickListener {

    private CouponDetailFragment fragment;

    ActionClickListener3(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CouponDetailFragment.showConfirmDialog(fragment);
    }
}
