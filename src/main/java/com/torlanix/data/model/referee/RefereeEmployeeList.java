package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the referee employee list request.
 */
public class RefereeEmployeeList implements Parcelable {
    public RefereeEmployeeList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RefereeEmployeeList(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<RefereeEmployeeList> CREATOR = new Parcelable.Creator<RefereeEmployeeList>() {
        @Override
        public RefereeEmployeeList createFromParcel(Parcel in) {
            return new RefereeEmployeeList(in);
        }

        @Override
        public RefereeEmployeeList[] newArray(int size) {
            return new RefereeEmployeeList[size];
        }
    };
}
