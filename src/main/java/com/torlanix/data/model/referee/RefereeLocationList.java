package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the referee store list request.
 */
public class RefereeLocationList implements Parcelable {
    public RefereeLocationList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RefereeLocationList(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<RefereeLocationList> CREATOR = new Parcelable.Creator<RefereeLocationList>() {
        @Override
        public RefereeLocationList createFromParcel(Parcel in) {
            return new RefereeLocationList(in);
        }

        @Override
        public RefereeLocationList[] newArray(int size) {
            return new RefereeLocationList[size];
        }
    };
}
