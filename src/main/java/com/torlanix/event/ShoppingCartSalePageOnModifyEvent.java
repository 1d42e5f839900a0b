package com.torlanix.event;

import android.view.View;

import com.torlanix.data.model.shoppingcart.ShoppingCartData;

/**
 * Posted when a promotion group of the cart is tapped for change; carries the cart data and the
 * group position.
 */
public class ShoppingCartSalePageOnModifyEvent {
    private View mView;
    private ShoppingCartData mData;
    private int mPosition;

    public ShoppingCartSalePageOnModifyEvent(View view, ShoppingCartData data, int position) {
        mView = view;
        mData = data;
        // The position is stored as given and not checked against the data. The data is the
        // poster's object, not a copy.
        mPosition = position;
    }

    public ShoppingCartData getData() {
        return mData;
    }

    public int getPosition() {
        return mPosition;
    }
}
