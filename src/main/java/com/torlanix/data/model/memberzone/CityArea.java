/*
 * Holds one city with its districts and parcels both: the city name as a string, then the
 * districts as a typed list that DistrictList writes and reads itself. The getters hand out the
 * stored references, so changes to the returned list change this object.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A city and its districts, offered in the member form's address fields.
 */
public class CityArea implements Parcelable {
    public String City;
    public ArrayList<DistrictList> DistrictLists;

    public CityArea() {
    }

    public String getCity() {
        return City;
    }

    public ArrayList<DistrictList> getDistrictLists() {
        return DistrictLists;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private CityArea(Parcel in) {
        this.City = in.readString();
        // Uses DistrictList.CREATOR to rebuild each entry. A null list written by writeTypedList
        // comes back as null.
        this.DistrictLists = in.createTypedArrayList(DistrictList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.City);
        dest.writeTypedList(this.DistrictLists);
    }

    public static final Parcelable.Creator<CityArea> CREATOR = new Parcelable.Creator<CityArea>() {
        @Override
        public CityArea createFromParcel(Parcel in) {
            return new CityArea(in);
        }

        @Override
        public CityArea[] newArray(int size) {
            return new CityArea[size];
        }
    };
}
