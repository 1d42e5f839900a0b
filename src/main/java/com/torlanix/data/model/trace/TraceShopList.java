package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Trace (favorite) shop list of the member.
 */
public class TraceShopList implements Parcelable {
    public TraceShopList() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private TraceShopList(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the unparceled list is an empty new instance. A field added must be
     * written here and read in the constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<TraceShopList> CREATOR = new Parcelable.Creator<TraceShopList>() {
        @Override
        public TraceShopList createFromParcel(Parcel in) {
            return new TraceShopList(in);
        }

        @Override
        public TraceShopList[] newArray(int size) {
            return new TraceShopList[size];
        }
    };
}
