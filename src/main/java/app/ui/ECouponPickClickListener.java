package app.ui;

import android.view.MenuItem;
import android.view.View;

/**
 * The help item's action view of the e-coupon picker: a tap on its text acts as a tap on the item.
 */
final class ECouponPickClickListener implements View.OnClickListener {
    private ECouponPickFragment fragment;
    private MenuItem menuItem;

    ECouponPickClickListener(ECouponPickFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        // The tap is routed through the fragment's menu handling, so the text and the item behave
        // alike.
        fragment.onOptionsItemSelected(menuItem);
    }
}
