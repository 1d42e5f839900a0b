/*
 * Holds a return code, a message and an optional Datum of two names. Datum itself is not
 * Parcelable, so its fields are parcelled by hand inside this class.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of saving the referee.
 */
public class RefereeInsert implements Parcelable {
    public String ReturnCode;
    public String Message;
    public Datum Data;

    public RefereeInsert() {
    }

    /** The saved referee: the store's name and the employee's name (null without an employee). */
    public static class Datum {
        public String LocationName;
        public String Name;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    /**
     * Returns the Data field itself. It is null when nothing set it, or when the parcel's presence
     * flag was not 1.
     */
    public Datum getDatum() {
        return Data;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RefereeInsert(Parcel in) {
        this.ReturnCode = in.readString();
        this.Message = in.readString();
        // A leading 1 means the two Datum strings follow. Any other value leaves Data null and
        // reads nothing more.
        if (in.readInt() == 1) {
            this.Data = new Datum();
            this.Data.LocationName = in.readString();
            this.Data.Name = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeString(this.Message);
        // The presence flag is written before the strings so the reader knows whether to consume
        // them. With a null Data, only the 0 is written.
        dest.writeInt(this.Data != null ? 1 : 0);
        if (this.Data != null) {
            dest.writeString(this.Data.LocationName);
            dest.writeString(this.Data.Name);
        }
    }

    public static final Parcelable.Creator<RefereeInsert> CREATOR = new Parcelable.Creator<RefereeInsert>() {
        @Override
        public RefereeInsert createFromParcel(Parcel in) {
            return new RefereeInsert(in);
        }

        @Override
        public RefereeInsert[] newArray(int size) {
            return new RefereeInsert[size];
        }
    };
}
