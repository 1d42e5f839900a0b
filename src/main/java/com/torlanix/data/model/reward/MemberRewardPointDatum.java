/*
 * Wraps a single int point count and parcels it as one int, so writeToParcel and the Parcel
 * constructor each handle exactly one value.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member's reward points.
 */
public class MemberRewardPointDatum implements Parcelable {
    /**
     * As a primitive int, it defaults to 0 when the no-argument constructor is used and nothing
     * sets it.
     */
    public int MemberRewardPoint;

    public MemberRewardPointDatum() {
    }

    public int getMemberRewardPoint() {
        return MemberRewardPoint;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private MemberRewardPointDatum(Parcel in) {
        this.MemberRewardPoint = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the constructor at the same position.
        dest.writeInt(this.MemberRewardPoint);
    }

    public static final Parcelable.Creator<MemberRewardPointDatum> CREATOR = new Parcelable.Creator<MemberRewardPointDatum>() {
        @Override
        public MemberRewardPointDatum createFromParcel(Parcel in) {
            return new MemberRewardPointDatum(in);
        }

        @Override
        public MemberRewardPointDatum[] newArray(int size) {
            return new MemberRewardPointDatum[size];
        }
    };
}
