/*
 * Holds the photos under one attachment and parcels them as a typed list of FBPhotoData, each of
 * which carries its media and image down to a url.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The photos of a Facebook post attachment (its "data" list).
 */
public class FBSubPhoto implements Parcelable {
    public ArrayList<FBPhotoData> data;

    public FBSubPhoto() {
    }

    public ArrayList<FBPhotoData> getData() {
        return data;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FBSubPhoto(Parcel in) {
        // Reads the size that writeTypedList wrote, then one FBPhotoData per slot through its
        // CREATOR. A null list reads back as null.
        this.data = in.createTypedArrayList(FBPhotoData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    public static final Parcelable.Creator<FBSubPhoto> CREATOR = new Parcelable.Creator<FBSubPhoto>() {
        @Override
        public FBSubPhoto createFromParcel(Parcel in) {
            return new FBSubPhoto(in);
        }

        @Override
        public FBSubPhoto[] newArray(int size) {
            return new FBSubPhoto[size];
        }
    };
}
