package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ids of the sale pages before and after a sale page.
 */
public class SalePagePrevNextList implements Parcelable {
    /**
     * This class has no fields, so a copy rebuilt from a Parcel is always an empty object.
     */
    public SalePagePrevNextList() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePagePrevNextList(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written here, and the Parcel constructor reads nothing. A field added later must
     * go into both in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<SalePagePrevNextList> CREATOR = new Parcelable.Creator<SalePagePrevNextList>() {
        @Override
        public SalePagePrevNextList createFromParcel(Parcel in) {
            return new SalePagePrevNextList(in);
        }

        @Override
        public SalePagePrevNextList[] newArray(int size) {
            return new SalePagePrevNextList[size];
        }
    };
}
