/*
 * Parcelable with no fields for the mall home's promoted app list. It writes an empty parcel and
 * reads nothing back, so recreating it through CREATOR gives a fresh, empty instance.
 * describeContents returns 0 because no file descriptors are involved.
 */
package com.torlanix.data.model.mallapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Promoted app list of the mall home.
 */
public class PromoteAppHomeList implements Parcelable {
    public PromoteAppHomeList() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PromoteAppHomeList(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PromoteAppHomeList> CREATOR = new Parcelable.Creator<PromoteAppHomeList>() {
        @Override
        public PromoteAppHomeList createFromParcel(Parcel in) {
            return new PromoteAppHomeList(in);
        }

        @Override
        public PromoteAppHomeList[] newArray(int size) {
            return new PromoteAppHomeList[size];
        }
    };
}
