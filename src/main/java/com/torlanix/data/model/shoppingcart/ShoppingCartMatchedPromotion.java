/*
 * Has no fields, so writeToParcel writes nothing and the private constructor reads nothing;
 * unparcelling yields a fresh empty object. Any field added must be written and read in the same
 * order in both places.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Promotion a cart item matches.
 */
public class ShoppingCartMatchedPromotion implements Parcelable {
    public ShoppingCartMatchedPromotion() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartMatchedPromotion(Parcel in) {
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ShoppingCartMatchedPromotion> CREATOR = new Parcelable.Creator<ShoppingCartMatchedPromotion>() {
        @Override
        public ShoppingCartMatchedPromotion createFromParcel(Parcel in) {
            return new ShoppingCartMatchedPromotion(in);
        }

        @Override
        public ShoppingCartMatchedPromotion[] newArray(int size) {
            return new ShoppingCartMatchedPromotion[size];
        }
    };
}
