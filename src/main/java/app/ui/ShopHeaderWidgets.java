/*
 * Serves only as a namespace for the shop header's state holder; the holder has no methods, so its
 * package-visible fields are read and written directly.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Holders that the shop header's click listeners read.
 */
final class ShopHeaderWidgets {

    /**
     * The header's container view, visible while its links are unavailable, and the activity the
     * links open from. Read by ShowFragmentClickListener and OpenLoginInfoClickListener.
     */
    static final class ShopHeaderHolder {
        View containerView;
        FragmentActivity activity;
    }
}
