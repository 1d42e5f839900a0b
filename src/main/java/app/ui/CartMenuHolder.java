/*
 * Looks up the cart and search items once in its constructor and acts on them later through the
 * cart menu contract.
 */
package app.ui;

import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.torlanix.ShoppingCartActionProvider;

/**
 * Holds the cart and search menu items of a menu.
 */
public class CartMenuHolder implements CartMenuActions {

    public MenuItem cartMenuItem;
    public MenuItem searchMenuItem;

    @Override
    public final void refresh() {
        // Skips the badge update when the menu had no cart item.
        if(cartMenuItem != null) {
            ((ShoppingCartActionProvider)MenuItemCompat.getActionProvider(this.cartMenuItem)).updateBadge();
        }
    }

    public CartMenuHolder (Menu menu) {
        cartMenuItem = menu.findItem(R.id.action_cart);
        searchMenuItem = menu.findItem(R.id.menu_search_search);
    }

    @Override
    public final void setMenuVisibility(boolean isCartVisibility, boolean isAnimation) {
        // Both arguments are ignored; each call hides both items.
        cartMenuItem.setVisible(false);
        searchMenuItem.setVisible(false);
    }
}
