/*
 * Carries the full URL of a layout item's picture and parcels it as a single string.
 * LayoutTemplateData embeds it through writeParcelable and readParcelable.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture of a layout template item.
 */
public class LayoutPicturePath implements Parcelable {
    /**
     * May be null; writeString and readString carry null through unchanged.
     */
    public String FullUrl;

    public LayoutPicturePath() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LayoutPicturePath(Parcel in) {
        this.FullUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FullUrl);
    }

    /**
     * Parcel finds this field by name when LayoutTemplateData reads its PicturePath.
     */
    public static final Parcelable.Creator<LayoutPicturePath> CREATOR = new Parcelable.Creator<LayoutPicturePath>() {
        @Override
        public LayoutPicturePath createFromParcel(Parcel in) {
            return new LayoutPicturePath(in);
        }

        @Override
        public LayoutPicturePath[] newArray(int size) {
            return new LayoutPicturePath[size];
        }
    };
}
