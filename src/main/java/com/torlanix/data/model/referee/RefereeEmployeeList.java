/*
 * Carries a return code and a list of RefereeEmployeeListInfo entries across a Parcel. The code is
 * written first and the list second, and they are read back in that order.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of the referee employee list request.
 */
public class RefereeEmployeeList implements Parcelable {
    public String ReturnCode;
    public ArrayList<RefereeEmployeeListInfo> Data;

    public RefereeEmployeeList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RefereeEmployeeList(Parcel in) {
        this.ReturnCode = in.readString();
        // createTypedArrayList rebuilds each element with the element's CREATOR. A list that
        // writeTypedList wrote as null comes back as null, not as an empty list.
        this.Data = in.createTypedArrayList(RefereeEmployeeListInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // Each element writes itself through its own writeToParcel, so the element class decides
        // its field order.
        dest.writeTypedList(this.Data);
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
