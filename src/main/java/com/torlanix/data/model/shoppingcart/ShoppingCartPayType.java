/*
 * Parcelable with no fields. Writing puts no bytes into the Parcel and reading takes none, so the
 * parcel position is left unchanged for whatever an enclosing object writes next.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pay type of a cart item.
 */
public class ShoppingCartPayType implements Parcelable {
    public ShoppingCartPayType() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartPayType(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android finds this creator through the field name CREATOR when rebuilding the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<ShoppingCartPayType> CREATOR = new Parcelable.Creator<ShoppingCartPayType>() {
        @Override
        public ShoppingCartPayType createFromParcel(Parcel in) {
            return new ShoppingCartPayType(in);
        }

        @Override
        public ShoppingCartPayType[] newArray(int size) {
            return new ShoppingCartPayType[size];
        }
    };
}
