/*
 * Cart item tag with no fields of its own, carried across Android parcels.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tag shown on a cart item.
 */
public class SalePageTag implements Parcelable {
    public SalePageTag() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageTag(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the parcel form is empty and the private constructor reads nothing. Any
     * field added must be written here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<SalePageTag> CREATOR = new Parcelable.Creator<SalePageTag>() {
        @Override
        public SalePageTag createFromParcel(Parcel in) {
            return new SalePageTag(in);
        }

        @Override
        public SalePageTag[] newArray(int size) {
            return new SalePageTag[size];
        }
    };
}
