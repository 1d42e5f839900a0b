/*
 * Wraps a list of TraceSalePage entries and moves it through a Parcel as one typed list. Each
 * element is handled by TraceSalePage's writeToParcel and CREATOR.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Trace (favorite) sale page list of the member.
 */
public class TraceSalePageList implements Parcelable {
    public ArrayList<TraceSalePage> data;

    public TraceSalePageList() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private TraceSalePageList(Parcel in) {
        this.data = in.createTypedArrayList(TraceSalePage.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Element class names are not written, so each entry must be a TraceSalePage; a null data
        // list comes back null after reading.
        dest.writeTypedList(this.data);
    }

    public static final Parcelable.Creator<TraceSalePageList> CREATOR = new Parcelable.Creator<TraceSalePageList>() {
        @Override
        public TraceSalePageList createFromParcel(Parcel in) {
            return new TraceSalePageList(in);
        }

        @Override
        public TraceSalePageList[] newArray(int size) {
            return new TraceSalePageList[size];
        }
    };
}
