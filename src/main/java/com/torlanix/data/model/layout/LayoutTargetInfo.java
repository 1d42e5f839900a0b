/*
 * Describes where a layout template item leads, as three strings parcelled in the fixed order
 * TargetType, TargetId, TargetProperty. LayoutTemplateData nests one instance and restores it
 * through this class's class loader and CREATOR.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Target of a layout template item: page type, id and extra property.
 */
public class LayoutTargetInfo implements Parcelable {
    public String TargetType;
    public String TargetId;
    public String TargetProperty;

    public LayoutTargetInfo() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LayoutTargetInfo(Parcel in) {
        // All three fields are strings, so if this order ever differed from writeToParcel's,
        // nothing would throw, but values would move between fields.
        this.TargetType = in.readString();
        this.TargetId = in.readString();
        this.TargetProperty = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TargetType);
        dest.writeString(this.TargetId);
        dest.writeString(this.TargetProperty);
    }

    public static final Parcelable.Creator<LayoutTargetInfo> CREATOR = new Parcelable.Creator<LayoutTargetInfo>() {
        @Override
        public LayoutTargetInfo createFromParcel(Parcel in) {
            return new LayoutTargetInfo(in);
        }

        @Override
        public LayoutTargetInfo[] newArray(int size) {
            return new LayoutTargetInfo[size];
        }
    };
}
