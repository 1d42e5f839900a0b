package app.ui;

import android.content.DialogInterface;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

/**
 * Opens the nearby shop list only when Play services report SUCCESS; otherwise the click does
 * nothing. The fragment's items and location are passed as they stand.
 */
final class NearbyShopDialogListener implements DialogInterface.OnClickListener {
    private ShopFragment fragment;

    NearbyShopDialogListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean playServicesAvailable;
        playServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ShopFragment.access$5400(this.fragment)) == ConnectionResult.SUCCESS;
        if (playServicesAvailable) {
            ActivityLauncher2.startO2oShopList(this.fragment.getActivity(), (ArrayList) ShopFragment.access$5500(this.fragment).items, O2oShopListActivity.ShopType.SHOP_TYPE_LIST.label, (Location) ShopFragment.access$5500(this.fragment).location);

        }
    }
}
