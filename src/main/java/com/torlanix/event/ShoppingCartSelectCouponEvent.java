/*
 * Carries one ShoppingCartData that is set once by the constructor and then read through getData.
 */
package com.torlanix.event;

import com.torlanix.data.model.shoppingcart.ShoppingCartData;

public class ShoppingCartSelectCouponEvent {

    private ShoppingCartData mData;

    public ShoppingCartData getData() {
        return mData;
    }

    public ShoppingCartSelectCouponEvent(ShoppingCartData data) {
        this.mData = data;
    }
}
