/*
 * Holds one post attachment, whose only content is its sub-attachments, and passes it through a
 * Parcel as one nested Parcelable.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attachment of a Facebook post, with its sub-attachments.
 */
public class FBAttachment implements Parcelable {
    public FBSubPhoto subattachments;

    public FBAttachment() {
    }

    public FBSubPhoto getSubAttachment() {
        return subattachments;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FBAttachment(Parcel in) {
        // The class loader resolves the class name that writeParcelable stored. A null
        // sub-attachment is written as null and read back as null.
        this.subattachments = in.readParcelable(FBSubPhoto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.subattachments, flags);
    }

    public static final Parcelable.Creator<FBAttachment> CREATOR = new Parcelable.Creator<FBAttachment>() {
        @Override
        public FBAttachment createFromParcel(Parcel in) {
            return new FBAttachment(in);
        }

        @Override
        public FBAttachment[] newArray(int size) {
            return new FBAttachment[size];
        }
    };
}
