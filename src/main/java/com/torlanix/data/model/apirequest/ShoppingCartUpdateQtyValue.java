package com.torlanix.data.model.apirequest;

/**
 * JSON body of the cart quantity update request.
 */
public class ShoppingCartUpdateQtyValue {
    /**
     * All ids and the quantity are ints, so an unset field is 0.
     */
    public int ShopId;
    public int SalePageId;
    public int SaleProductSKUId;
    public int Qty;

    public ShoppingCartUpdateQtyValue() {}
}
