/*
 * Dialog button handler that opens the O2O shop list screen. It passes the fragment adapter's shop
 * items, its location and the list shop-type label.
 */
package app.ui;

import android.content.DialogInterface;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

final class NearbyShopDialogListener implements DialogInterface.OnClickListener {
    private ShopListFragment fragment;

    NearbyShopDialogListener(ShopListFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean playServicesAvailable;
        playServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ShopListFragment.getHostContext(this.fragment)) == ConnectionResult.SUCCESS;
        // The screen opens only when Google Play services reports SUCCESS; any other result means
        // the click is ignored.
        if (playServicesAvailable) {
            ScreenLauncher.startO2oShopList(this.fragment.getActivity(), ShopListFragment.getShopAdapter(this.fragment).items, ShopMapFragment.ShopType.SHOP_TYPE_LIST.label, ShopListFragment.getShopAdapter(this.fragment).location);

        }
    }
}
