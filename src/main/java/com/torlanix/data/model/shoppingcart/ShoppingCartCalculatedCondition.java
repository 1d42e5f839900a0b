package com.torlanix.data.model.shoppingcart;

/**
 * Promotion condition the cart total has reached.
 */
public class ShoppingCartCalculatedCondition {
    /**
     * This class does not implement Parcelable. getId returns Id unchanged.
     */
    public int Id;

    public ShoppingCartCalculatedCondition() {}

    public int getId() {
        return this.Id;
    }
}
