/*
 * Carries one descriptive property of a sale page, a title and its lines of text, across Android
 * parcels. The title is written first as a string and the lines follow as a string array. The
 * private constructor reads them back in that order.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Descriptive property of a sale page: a title and its lines.
 */
public class SalePageNotKeyProperty implements Parcelable {
    public String Title;
    public String[] ContentList;

    public SalePageNotKeyProperty() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageNotKeyProperty(Parcel in) {
        this.Title = in.readString();
        // createStringArray reads the length that writeStringArray wrote, -1 for a null array. A
        // null ContentList therefore returns as null, and an empty one returns as an empty array.
        this.ContentList = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeStringArray(this.ContentList);
    }

    public static final Parcelable.Creator<SalePageNotKeyProperty> CREATOR = new Parcelable.Creator<SalePageNotKeyProperty>() {
        @Override
        public SalePageNotKeyProperty createFromParcel(Parcel in) {
            return new SalePageNotKeyProperty(in);
        }

        @Override
        public SalePageNotKeyProperty[] newArray(int size) {
            return new SalePageNotKeyProperty[size];
        }
    };
}
