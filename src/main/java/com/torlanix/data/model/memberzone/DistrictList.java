/*
 * Holds one district name and its zip code, both strings, and parcels them in that order. CityArea
 * keeps these in a typed list and rebuilds them through CREATOR.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A district of a city with its zip code.
 */
public class DistrictList implements Parcelable {
    public String District;
    /**
     * Kept as a string, so any leading zeros are preserved.
     */
    public String ZipCode;

    public DistrictList() {
    }

    /**
     * Returns the stored value, or null if none was set or restored from a parcel.
     */
    public String getDistrict() {
        return District;
    }

    public String getZipCode() {
        return ZipCode;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private DistrictList(Parcel in) {
        // District comes first, matching writeToParcel.
        this.District = in.readString();
        this.ZipCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.District);
        dest.writeString(this.ZipCode);
    }

    public static final Parcelable.Creator<DistrictList> CREATOR = new Parcelable.Creator<DistrictList>() {
        @Override
        public DistrictList createFromParcel(Parcel in) {
            return new DistrictList(in);
        }

        @Override
        public DistrictList[] newArray(int size) {
            return new DistrictList[size];
        }
    };
}
