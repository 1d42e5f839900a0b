/*
 * Dialog click listener that opens the main screen at the MyECoupon reference URL, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class OpenMyECouponListener implements DialogInterface.OnClickListener {
    private ShopECouponListFragment fragment;

    OpenMyECouponListener(ShopECouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String myECouponRef = InfomoduleClickHandler.buildRefUrl(1952, NotifyTargetType.MyECoupon.name());
        ScreenLauncher.startMainWithUri(this.fragment.getActivity(), myECouponRef);
    }
}
