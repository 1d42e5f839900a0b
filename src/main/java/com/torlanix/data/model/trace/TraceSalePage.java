/*
 * Holds a single sale page id and carries it through a Parcel as one int. writeToParcel writes it
 * and the private constructor reads it back from the same position.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sale page on the member's trace (favorite) list.
 */
public class TraceSalePage implements Parcelable {
    public int SalePageId;

    public TraceSalePage() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private TraceSalePage(Parcel in) {
        this.SalePageId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SalePageId);
    }

    /**
     * TraceSalePageList's typed list read uses this creator to rebuild each entry.
     */
    public static final Parcelable.Creator<TraceSalePage> CREATOR = new Parcelable.Creator<TraceSalePage>() {
        @Override
        public TraceSalePage createFromParcel(Parcel in) {
            return new TraceSalePage(in);
        }

        @Override
        public TraceSalePage[] newArray(int size) {
            return new TraceSalePage[size];
        }
    };
}
