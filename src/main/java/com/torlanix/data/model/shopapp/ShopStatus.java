/*
 * Status object with no fields, passed between Android components as a parcel.
 */
package com.torlanix.data.model.shopapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the shop app is enabled.
 */
public class ShopStatus implements Parcelable {
    public ShopStatus() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShopStatus(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so the parcel entry is empty and the private constructor reads nothing
     * back. The two methods must change together if a field is added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ShopStatus> CREATOR = new Parcelable.Creator<ShopStatus>() {
        @Override
        public ShopStatus createFromParcel(Parcel in) {
            return new ShopStatus(in);
        }

        @Override
        public ShopStatus[] newArray(int size) {
            return new ShopStatus[size];
        }
    };
}
