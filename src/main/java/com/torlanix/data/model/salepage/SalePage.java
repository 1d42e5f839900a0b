/*
 * Wraps one SalePageData and parcels it as a nested Parcelable, which makes up the whole content
 * of this class's parcel.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sale page reply of the GetSalePage API.
 */
public class SalePage implements Parcelable {
    public SalePageData data;

    public SalePage() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePage(Parcel in) {
        // The class loader lets readParcelable find SalePageData.CREATOR. A data field that was
        // written as null comes back as null.
        this.data = in.readParcelable(SalePageData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags pass through to SalePageData.writeToParcel.
        dest.writeParcelable(this.data, flags);
    }

    public static final Parcelable.Creator<SalePage> CREATOR = new Parcelable.Creator<SalePage>() {
        @Override
        public SalePage createFromParcel(Parcel in) {
            return new SalePage(in);
        }

        @Override
        public SalePage[] newArray(int size) {
            return new SalePage[size];
        }
    };
}
