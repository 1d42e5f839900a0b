/*
 * Parcelable with no fields. writeToParcel writes nothing and the private constructor reads
 * nothing, so a Parcel round trip just yields a new empty tag.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tag of a cart item.
 */
public class ShoppingCartTag implements Parcelable {
    public ShoppingCartTag() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartTag(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Rebuilding goes through this creator, which Android reads from the static CREATOR field.
     */
    public static final Parcelable.Creator<ShoppingCartTag> CREATOR = new Parcelable.Creator<ShoppingCartTag>() {
        @Override
        public ShoppingCartTag createFromParcel(Parcel in) {
            return new ShoppingCartTag(in);
        }

        @Override
        public ShoppingCartTag[] newArray(int size) {
            return new ShoppingCartTag[size];
        }
    };
}
