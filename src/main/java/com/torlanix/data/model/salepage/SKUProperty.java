/*
 * Holds a name and a property name set string and parcels both as strings, in the order the Parcel
 * constructor reads them.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of an SKU dimension.
 */
public class SKUProperty implements Parcelable {
    public String Name;
    /**
     * Kept as one raw string; nothing here splits or checks it.
     */
    public String PropertyNameSet;

    public SKUProperty() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SKUProperty(Parcel in) {
        this.Name = in.readString();
        this.PropertyNameSet = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name is written before PropertyNameSet. Both are strings, so swapping one side would not
        // fail but would silently exchange the two values.
        dest.writeString(this.Name);
        dest.writeString(this.PropertyNameSet);
    }

    public static final Parcelable.Creator<SKUProperty> CREATOR = new Parcelable.Creator<SKUProperty>() {
        @Override
        public SKUProperty createFromParcel(Parcel in) {
            return new SKUProperty(in);
        }

        @Override
        public SKUProperty[] newArray(int size) {
            return new SKUProperty[size];
        }
    };
}
