package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the mall coupon list request.
 */
public class MallListModel implements Parcelable {
    public MallListModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private MallListModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written or read, so unparceling yields a fresh empty object. A new field must be
     * written here and read in the private constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<MallListModel> CREATOR = new Parcelable.Creator<MallListModel>() {
        @Override
        public MallListModel createFromParcel(Parcel in) {
            return new MallListModel(in);
        }

        @Override
        public MallListModel[] newArray(int size) {
            return new MallListModel[size];
        }
    };
}
