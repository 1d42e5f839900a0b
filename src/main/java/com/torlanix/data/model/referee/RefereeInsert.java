package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of saving the referee.
 */
public class RefereeInsert implements Parcelable {
    public RefereeInsert() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RefereeInsert(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
