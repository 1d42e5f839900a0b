package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stock of one SKU, from the selling quantity API.
 */
public class SellingQty implements Parcelable {
    public SellingQty() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SellingQty(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<SellingQty> CREATOR = new Parcelable.Creator<SellingQty>() {
        @Override
        public SellingQty createFromParcel(Parcel in) {
            return new SellingQty(in);
        }

        @Override
        public SellingQty[] newArray(int size) {
            return new SellingQty[size];
        }
    };
}
