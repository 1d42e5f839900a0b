package app.ui;

import android.view.View;

/**
 * Click listener tied to one row position of a ShoppingCartAdapter.
 */
final class ItemClickListener implements View.OnClickListener {

    private ShoppingCartAdapter adapter;
    private int position;

    ItemClickListener(ShoppingCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View arg0) {
        // cartData is read from the adapter at click time, not at construction, so the current
        // list is passed along with the clicked view and stored position.
        ShoppingCartAdapter.handleItemClick(adapter, arg0, adapter.cartData, position);
    }
}
