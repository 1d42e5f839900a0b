/*
 * Holds the list of post attachments and parcels it as one typed list, with each FBAttachment
 * writing its own sub-attachments in turn.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of the Facebook post attachments request.
 */
public class FBPhotos implements Parcelable {
    public ArrayList<FBAttachment> data;

    public FBPhotos() {
    }

    public ArrayList<FBAttachment> getData() {
        return data;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FBPhotos(Parcel in) {
        // FBAttachment.CREATOR rebuilds each element. The list comes back null if a null list was
        // written, and empty if an empty one was.
        this.data = in.createTypedArrayList(FBAttachment.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    public static final Parcelable.Creator<FBPhotos> CREATOR = new Parcelable.Creator<FBPhotos>() {
        @Override
        public FBPhotos createFromParcel(Parcel in) {
            return new FBPhotos(in);
        }

        @Override
        public FBPhotos[] newArray(int size) {
            return new FBPhotos[size];
        }
    };
}
