/*
 * Click handler that ignores the clicked view and opens the TorlanixDialogHelper dialog in the
 * activity hosting the given fragment, so that fragment must be attached when clicked.
 */
package app.ui;

import android.view.View;

final class ECouponFooterClickListener implements View.OnClickListener {

    private ShopECouponListFragment fragment;

    ECouponFooterClickListener(ShopECouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TorlanixDialogHelper appDialogHelper = new TorlanixDialogHelper(this.fragment.getActivity());
        appDialogHelper.showTorlanixDialog();
    }
}
