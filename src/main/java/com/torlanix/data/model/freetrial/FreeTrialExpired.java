/*
 * Carries one flag, whether the free trial has expired, and parcels it as a single int.
 */
package com.torlanix.data.model.freetrial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the shop's free trial has expired.
 */
public class FreeTrialExpired implements Parcelable {
    public boolean Expired;

    public FreeTrialExpired() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FreeTrialExpired(Parcel in) {
        // 1 reads back as true, and any other int, including the 0 written for false, reads back
        // as false.
        this.Expired = in.readInt() == 1;
    }

    public boolean isExpired() {
        return this.Expired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as an int, 1 or 0, matching what the constructor reads.
        dest.writeInt(this.Expired ? 1 : 0);
    }

    public static final Parcelable.Creator<FreeTrialExpired> CREATOR = new Parcelable.Creator<FreeTrialExpired>() {
        @Override
        public FreeTrialExpired createFromParcel(Parcel in) {
            return new FreeTrialExpired(in);
        }

        @Override
        public FreeTrialExpired[] newArray(int size) {
            return new FreeTrialExpired[size];
        }
    };
}
