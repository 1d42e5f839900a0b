/*
 * Holds a return code and two flags and moves them between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance through the
 * private Parcel constructor, which reads them back in that same order.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the referee setting request: whether login is required and the employee column shown.
 */
public class LocationRefereeSetting implements Parcelable {
    public String ReturnCode;
    public boolean IsRequireLogin;
    public boolean IsEmployeeColumnVisible;

    public LocationRefereeSetting() {
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public boolean getIsRequireLogin() {
        return IsRequireLogin;
    }

    public boolean getIsEmployeeColumnVisible() {
        return IsEmployeeColumnVisible;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LocationRefereeSetting(Parcel in) {
        this.ReturnCode = in.readString();
        // Booleans travel as ints, and only 1 reads back as true. This matches the 1 or 0 that
        // writeToParcel writes, so the two sides must change together.
        this.IsRequireLogin = in.readInt() == 1;
        this.IsEmployeeColumnVisible = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeInt(this.IsRequireLogin ? 1 : 0);
        dest.writeInt(this.IsEmployeeColumnVisible ? 1 : 0);
    }

    public static final Parcelable.Creator<LocationRefereeSetting> CREATOR = new Parcelable.Creator<LocationRefereeSetting>() {
        @Override
        public LocationRefereeSetting createFromParcel(Parcel in) {
            return new LocationRefereeSetting(in);
        }

        @Override
        public LocationRefereeSetting[] newArray(int size) {
            return new LocationRefereeSetting[size];
        }
    };
}
