/*
 * Wraps the member card response as a return code string and a VipMemberData payload, and flattens
 * both into a Parcel with the payload nested through its own writeToParcel.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the member card (VIP info) request.
 */
public class VipMemberDataRoot implements Parcelable {
    /**
     * The return code is kept as the raw string, and nothing here checks it. Datum stays null when
     * the response has no payload.
     */
    public String ReturnCode;
    public VipMemberData Datum;

    public VipMemberDataRoot() {
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public VipMemberData getDatum() {
        return Datum;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private VipMemberDataRoot(Parcel in) {
        this.ReturnCode = in.readString();
        // The string is read first and then the nested object. A Datum written as null comes back
        // as null, and the class loader lets readParcelable find VipMemberData.
        this.Datum = in.readParcelable(VipMemberData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeParcelable(this.Datum, flags);
    }

    public static final Parcelable.Creator<VipMemberDataRoot> CREATOR = new Parcelable.Creator<VipMemberDataRoot>() {
        @Override
        public VipMemberDataRoot createFromParcel(Parcel in) {
            return new VipMemberDataRoot(in);
        }

        @Override
        public VipMemberDataRoot[] newArray(int size) {
            return new VipMemberDataRoot[size];
        }
    };
}
