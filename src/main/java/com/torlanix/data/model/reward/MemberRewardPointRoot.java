/*
 * Pairs a return code with a MemberRewardPointDatum. The datum is parcelled as a nested Parcelable
 * after the code, so the receiving side rebuilds both in one pass.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the member reward point request.
 */
public class MemberRewardPointRoot implements Parcelable {
    public String ReturnCode;
    public MemberRewardPointDatum Datum;

    public MemberRewardPointRoot() {
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public MemberRewardPointDatum getDatum() {
        return Datum;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private MemberRewardPointRoot(Parcel in) {
        this.ReturnCode = in.readString();
        // readParcelable uses the given class loader to find the datum's CREATOR from the class
        // name that writeParcelable stored. A datum written as null is read back as null.
        this.Datum = in.readParcelable(MemberRewardPointDatum.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // Passes the same flags on to the nested datum.
        dest.writeParcelable(this.Datum, flags);
    }

    public static final Parcelable.Creator<MemberRewardPointRoot> CREATOR = new Parcelable.Creator<MemberRewardPointRoot>() {
        @Override
        public MemberRewardPointRoot createFromParcel(Parcel in) {
            return new MemberRewardPointRoot(in);
        }

        @Override
        public MemberRewardPointRoot[] newArray(int size) {
            return new MemberRewardPointRoot[size];
        }
    };
}
