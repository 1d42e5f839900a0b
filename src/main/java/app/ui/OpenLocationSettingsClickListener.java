/*
 * Dialog button listener that, whatever button index is passed, calls ShopListFragment's static
 * openLocationSettings with the fragment given at construction.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Retries the shop fragment's action through its accessor when clicked.
 */
final class OpenLocationSettingsClickListener implements DialogInterface.OnClickListener {
    private ShopListFragment fragment;

    OpenLocationSettingsClickListener(ShopListFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShopListFragment.openLocationSettings(this.fragment);
    }
}
