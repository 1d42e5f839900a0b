/*
 * Forwards a click on one cart row to ShoppingCartAdapter.handleItemClick, passing the adapter,
 * the clicked view, the adapter's cartData as it is at click time, and the row position captured
 * when the listener was built.
 */
package app.ui;

import android.view.View;

/**
 * Binds one cart row click to its position, fixed when the listener is built.
 */
final class CartPromotionRowClickListener
    implements android.view.View.OnClickListener
{

    private ShoppingCartAdapter adapter;
    private int position;

    CartPromotionRowClickListener(ShoppingCartAdapter shoppingcartadapter, int i)
    {
        adapter = shoppingcartadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        // Reads cartData at click time, so it must still match the stored position.
        ShoppingCartAdapter.handleItemClick(adapter, view, adapter.cartData, position);
    }
}
