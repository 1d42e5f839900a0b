/*
 * Holds a store's id, name and coordinates and parcels them as one int followed by three strings,
 * in the order the Parcel constructor reads them back.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store that can be chosen as referee, with its position.
 */
public class RefereeLocationListInfo implements Parcelable {
    public int Id;
    public String Name;
    /**
     * Latitude and Longitude are kept as strings, not numbers, so nothing in this class parses
     * them or checks their range.
     */
    public String Latitude;
    public String Longitude;

    public RefereeLocationListInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RefereeLocationListInfo(Parcel in) {
        // The int comes first on both sides. Moving it would make every following string read from
        // the wrong position.
        this.Id = in.readInt();
        this.Name = in.readString();
        this.Latitude = in.readString();
        this.Longitude = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Latitude);
        dest.writeString(this.Longitude);
    }

    public static final Parcelable.Creator<RefereeLocationListInfo> CREATOR = new Parcelable.Creator<RefereeLocationListInfo>() {
        @Override
        public RefereeLocationListInfo createFromParcel(Parcel in) {
            return new RefereeLocationListInfo(in);
        }

        @Override
        public RefereeLocationListInfo[] newArray(int size) {
            return new RefereeLocationListInfo[size];
        }
    };
}
