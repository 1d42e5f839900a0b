package app.ui;

import android.content.DialogInterface;

/**
 * Retries the shop fragment's action through its accessor when clicked.
 */
final class RetryClickListener2 implements DialogInterface.OnClickListener {
    private ShopFragment fragment;

    RetryClickListener2(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShopFragment.access$5600(this.fragment);
    }
}
