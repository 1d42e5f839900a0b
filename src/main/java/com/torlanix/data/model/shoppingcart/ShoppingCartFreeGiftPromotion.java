/*
 * Carries only the id of a free gift promotion across a Parcel. writeToParcel writes that single
 * int and the private constructor reads it back, so a PromotionId of 42 comes out as 42.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Free gift promotion of a cart.
 */
public class ShoppingCartFreeGiftPromotion implements Parcelable {
    public int PromotionId;

    public ShoppingCartFreeGiftPromotion() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartFreeGiftPromotion(Parcel in) {
        this.PromotionId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PromotionId);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ShoppingCartFreeGiftPromotion> CREATOR = new Parcelable.Creator<ShoppingCartFreeGiftPromotion>() {
        @Override
        public ShoppingCartFreeGiftPromotion createFromParcel(Parcel in) {
            return new ShoppingCartFreeGiftPromotion(in);
        }

        @Override
        public ShoppingCartFreeGiftPromotion[] newArray(int size) {
            return new ShoppingCartFreeGiftPromotion[size];
        }
    };
}
