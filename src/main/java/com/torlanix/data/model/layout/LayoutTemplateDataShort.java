package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Short layout template passed along with a layout template request.
 */
public class LayoutTemplateDataShort implements Parcelable {
    public LayoutTemplateDataShort() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LayoutTemplateDataShort(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so this object's parcel is empty. A new field must be written here and read
     * back in the same order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<LayoutTemplateDataShort> CREATOR = new Parcelable.Creator<LayoutTemplateDataShort>() {
        @Override
        public LayoutTemplateDataShort createFromParcel(Parcel in) {
            return new LayoutTemplateDataShort(in);
        }

        @Override
        public LayoutTemplateDataShort[] newArray(int size) {
            return new LayoutTemplateDataShort[size];
        }
    };
}
