package com.torlanix.data.model.o2o;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the .NET store location list request.
 */
public class LocationListRoot implements Parcelable {
    public LocationListRoot() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LocationListRoot(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written and the private constructor reads nothing, so a round trip returns an
     * empty object. New fields go on both sides in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<LocationListRoot> CREATOR = new Parcelable.Creator<LocationListRoot>() {
        @Override
        public LocationListRoot createFromParcel(Parcel in) {
            return new LocationListRoot(in);
        }

        @Override
        public LocationListRoot[] newArray(int size) {
            return new LocationListRoot[size];
        }
    };
}
