/*
 * Empty Parcelable for the video list reply: it declares no fields, so the parcel it writes is
 * empty and the private constructor consumes nothing. An instance rebuilt through CREATOR is just
 * a fresh object. Any field added here must be written and read in the same order.
 */
package com.torlanix.data.model.infomodule.videolist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the video list request.
 */
public class InfomoduleGetVideoListModel implements Parcelable {
    public InfomoduleGetVideoListModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleGetVideoListModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<InfomoduleGetVideoListModel> CREATOR = new Parcelable.Creator<InfomoduleGetVideoListModel>() {
        @Override
        public InfomoduleGetVideoListModel createFromParcel(Parcel in) {
            return new InfomoduleGetVideoListModel(in);
        }

        @Override
        public InfomoduleGetVideoListModel[] newArray(int size) {
            return new InfomoduleGetVideoListModel[size];
        }
    };
}
