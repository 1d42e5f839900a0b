/*
 * Stores an employee's id and full name and flattens them into a Parcel as an int followed by a
 * string, then rebuilds them in the same order through CREATOR.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An employee who can be chosen as referee.
 */
public class RefereeEmployeeListInfo implements Parcelable {
    /**
     * Id is a primitive int, so after the no-argument constructor it stays 0 until something sets
     * it.
     */
    public int Id;
    public String FullName;

    public RefereeEmployeeListInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RefereeEmployeeListInfo(Parcel in) {
        this.Id = in.readInt();
        // A null FullName survives the round trip, because readString returns null for a string
        // that was written as null.
        this.FullName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.FullName);
    }

    public static final Parcelable.Creator<RefereeEmployeeListInfo> CREATOR = new Parcelable.Creator<RefereeEmployeeListInfo>() {
        @Override
        public RefereeEmployeeListInfo createFromParcel(Parcel in) {
            return new RefereeEmployeeListInfo(in);
        }

        @Override
        public RefereeEmployeeListInfo[] newArray(int size) {
            return new RefereeEmployeeListInfo[size];
        }
    };
}
