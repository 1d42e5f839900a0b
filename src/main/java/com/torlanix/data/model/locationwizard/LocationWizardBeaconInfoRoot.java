/*
 * Holds the return code of the location wizard beacon info reply, exposed through a getter, and
 * parcels it as a single string.
 */
package com.torlanix.data.model.locationwizard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the location wizard beacon info request.
 */
public class LocationWizardBeaconInfoRoot implements Parcelable {
    public String ReturnCode;

    public LocationWizardBeaconInfoRoot() {
    }

    /**
     * Returns the field as stored; it stays null until something assigns it or a parcel restores a
     * value.
     */
    public String getReturnCode() {
        return ReturnCode;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LocationWizardBeaconInfoRoot(Parcel in) {
        // readString restores null when null was written.
        this.ReturnCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
    }

    public static final Parcelable.Creator<LocationWizardBeaconInfoRoot> CREATOR = new Parcelable.Creator<LocationWizardBeaconInfoRoot>() {
        @Override
        public LocationWizardBeaconInfoRoot createFromParcel(Parcel in) {
            return new LocationWizardBeaconInfoRoot(in);
        }

        @Override
        public LocationWizardBeaconInfoRoot[] newArray(int size) {
            return new LocationWizardBeaconInfoRoot[size];
        }
    };
}
