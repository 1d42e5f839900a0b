/*
 * Carries a return code, a message and a nested RewardPointDetailDatum. The two strings are
 * parcelled first and the datum last as a Parcelable, and they are read back in that order.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the reward point activity detail request.
 */
public class RewardPointDetailRoot implements Parcelable {
    public String ReturnCode;
    public String Message;
    public RewardPointDetailDatum Datum;

    public RewardPointDetailRoot() {
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public RewardPointDetailDatum getDatum() {
        return Datum;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RewardPointDetailRoot(Parcel in) {
        this.ReturnCode = in.readString();
        this.Message = in.readString();
        // The class loader lets readParcelable find RewardPointDetailDatum.CREATOR from the class
        // name stored with it. A datum written as null is returned as null.
        this.Datum = in.readParcelable(RewardPointDetailDatum.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeString(this.Message);
        // Written last, after both strings, because the constructor reads it last.
        dest.writeParcelable(this.Datum, flags);
    }

    public static final Parcelable.Creator<RewardPointDetailRoot> CREATOR = new Parcelable.Creator<RewardPointDetailRoot>() {
        @Override
        public RewardPointDetailRoot createFromParcel(Parcel in) {
            return new RewardPointDetailRoot(in);
        }

        @Override
        public RewardPointDetailRoot[] newArray(int size) {
            return new RewardPointDetailRoot[size];
        }
    };
}
