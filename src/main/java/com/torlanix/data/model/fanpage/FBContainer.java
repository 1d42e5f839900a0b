package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the Facebook fan page feed request.
 */
public class FBContainer implements Parcelable {
    public FBContainer() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FBContainer(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<FBContainer> CREATOR = new Parcelable.Creator<FBContainer>() {
        @Override
        public FBContainer createFromParcel(Parcel in) {
            return new FBContainer(in);
        }

        @Override
        public FBContainer[] newArray(int size) {
            return new FBContainer[size];
        }
    };
}
