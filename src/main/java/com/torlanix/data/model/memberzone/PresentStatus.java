package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the open-card and birthday present requests.
 */
public class PresentStatus implements Parcelable {
    public PresentStatus() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PresentStatus(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PresentStatus> CREATOR = new Parcelable.Creator<PresentStatus>() {
        @Override
        public PresentStatus createFromParcel(Parcel in) {
            return new PresentStatus(in);
        }

        @Override
        public PresentStatus[] newArray(int size) {
            return new PresentStatus[size];
        }
    };
}
