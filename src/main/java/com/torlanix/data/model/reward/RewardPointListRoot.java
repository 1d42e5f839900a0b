/*
 * Pairs a return code with a RewardPointListDatum. The code is parcelled as a string and the datum
 * as a nested Parcelable, and they are read back in that order.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the shop's reward point activity list (LocationRewardPoint/GetRewardPointList).
 */
public class RewardPointListRoot implements Parcelable {
    public String ReturnCode;
    public RewardPointListDatum Datum;

    public RewardPointListRoot() {
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    /**
     * Returns the datum as stored. It is null when nothing set it, or when a null datum was
     * parcelled.
     */
    public RewardPointListDatum getRewardPointListDatum() {
        return Datum;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RewardPointListRoot(Parcel in) {
        this.ReturnCode = in.readString();
        // readParcelable uses the class loader to find RewardPointListDatum.CREATOR from the
        // stored class name.
        this.Datum = in.readParcelable(RewardPointListDatum.class.getClassLoader());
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

    public static final Parcelable.Creator<RewardPointListRoot> CREATOR = new Parcelable.Creator<RewardPointListRoot>() {
        @Override
        public RewardPointListRoot createFromParcel(Parcel in) {
            return new RewardPointListRoot(in);
        }

        @Override
        public RewardPointListRoot[] newArray(int size) {
            return new RewardPointListRoot[size];
        }
    };
}
