/*
 * Click handler that ignores the clicked view and shows the TorlanixDialogHelper dialog, built
 * from the activity of the given fragment, which must be attached at click time.
 */
package app.ui;

import android.view.View;

final class ECouponHelpClickListener implements View.OnClickListener {

    private ShopECouponListFragment fragment;

    ECouponHelpClickListener(ShopECouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TorlanixDialogHelper appDialogHelper = new TorlanixDialogHelper(this.fragment.getActivity());
        appDialogHelper.showTorlanixDialog();
    }
}
