/*
 * Parcelable with no fields, so a round trip through a Parcel gives back a new empty instance.
 * writeToParcel and the constructor only need to be kept in step once fields are added to both.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shopping cart preview reply.
 */
public class ShoppingCartPreview implements Parcelable {
    public ShoppingCartPreview() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartPreview(Parcel in) {
    }

    /**
     * 0: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ShoppingCartPreview> CREATOR = new Parcelable.Creator<ShoppingCartPreview>() {
        @Override
        public ShoppingCartPreview createFromParcel(Parcel in) {
            return new ShoppingCartPreview(in);
        }

        @Override
        public ShoppingCartPreview[] newArray(int size) {
            return new ShoppingCartPreview[size];
        }
    };
}
