/*
 * Pairs a layout template code with its list of items and parcels both. The code string comes
 * first, then the items as a typed list. A typed list is a count followed by each
 * LayoutTemplateData's own writeToParcel output, with no class name per item.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Layout template code and its items.
 */
public class LayoutTemplateCodeAndData implements Parcelable {
    public String Code;
    public ArrayList<LayoutTemplateData> Data;

    public LayoutTemplateCodeAndData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LayoutTemplateCodeAndData(Parcel in) {
        this.Code = in.readString();
        // Returns null if Data was null when written; an empty list round-trips as an empty list.
        this.Data = in.createTypedArrayList(LayoutTemplateData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Code);
        dest.writeTypedList(this.Data);
    }

    public static final Parcelable.Creator<LayoutTemplateCodeAndData> CREATOR = new Parcelable.Creator<LayoutTemplateCodeAndData>() {
        @Override
        public LayoutTemplateCodeAndData createFromParcel(Parcel in) {
            return new LayoutTemplateCodeAndData(in);
        }

        @Override
        public LayoutTemplateCodeAndData[] newArray(int size) {
            return new LayoutTemplateCodeAndData[size];
        }
    };
}
