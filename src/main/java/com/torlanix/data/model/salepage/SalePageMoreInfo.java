/*
 * Carries the detail description content of a sale page across Android parcels as one string,
 * which may be null.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail description (HTML) of a sale page.
 */
public class SalePageMoreInfo implements Parcelable {
    public String SaleProductDesc_Content;

    public SalePageMoreInfo() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageMoreInfo(Parcel in) {
        this.SaleProductDesc_Content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString in the private constructor returns null when null was written here, so an
        // absent description stays absent after the round trip.
        dest.writeString(this.SaleProductDesc_Content);
    }

    public static final Parcelable.Creator<SalePageMoreInfo> CREATOR = new Parcelable.Creator<SalePageMoreInfo>() {
        @Override
        public SalePageMoreInfo createFromParcel(Parcel in) {
            return new SalePageMoreInfo(in);
        }

        @Override
        public SalePageMoreInfo[] newArray(int size) {
            return new SalePageMoreInfo[size];
        }
    };
}
