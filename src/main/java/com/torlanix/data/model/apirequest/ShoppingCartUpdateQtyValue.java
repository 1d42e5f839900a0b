package com.torlanix.data.model.apirequest;

/**
 * JSON body of the cart quantity update request.
 */
public class ShoppingCartUpdateQtyValue {
    public ShoppingCartUpdateQtyValue() {}
}
