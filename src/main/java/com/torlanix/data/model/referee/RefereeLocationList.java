/*
 * Carries a return code and a list of RefereeLocationListInfo entries through a Parcel. It writes
 * the code and then the typed list, and the private constructor reads them back in that order.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of the referee store list request.
 */
public class RefereeLocationList implements Parcelable {
    public String ReturnCode;
    public ArrayList<RefereeLocationListInfo> Data;

    public RefereeLocationList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RefereeLocationList(Parcel in) {
        this.ReturnCode = in.readString();
        // Each element is rebuilt by RefereeLocationListInfo.CREATOR. A list written as null is
        // read back as null rather than as an empty list.
        this.Data = in.createTypedArrayList(RefereeLocationListInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeTypedList(this.Data);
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
