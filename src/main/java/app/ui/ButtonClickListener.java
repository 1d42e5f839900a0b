/*
 * Click listener that opens the shop map through the static ShopListFragment.showShopMap, passing
 * the fragment it was built with.
 */
package app.ui;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {

    private ShopListFragment owner;

    ButtonClickListener(ShopListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ShopListFragment.showShopMap(owner);
    }

}
