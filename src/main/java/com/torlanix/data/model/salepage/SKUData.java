package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One SKU dimension of a sale page, such as colour or size, with its values.
 */
public class SKUData implements Parcelable {
    public String Title;
    public String DisplayPropertyName;
    public ArrayList<SKUProperty> PropertyList;

    public SKUData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SKUData(Parcel in) {
        this.Title = in.readString();
        this.DisplayPropertyName = in.readString();
        // The values list comes after both strings. A null list is restored as null.
        this.PropertyList = in.createTypedArrayList(SKUProperty.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.DisplayPropertyName);
        // Each SKUProperty writes Name then PropertyNameSet.
        dest.writeTypedList(this.PropertyList);
    }

    public static final Parcelable.Creator<SKUData> CREATOR = new Parcelable.Creator<SKUData>() {
        @Override
        public SKUData createFromParcel(Parcel in) {
            return new SKUData(in);
        }

        @Override
        public SKUData[] newArray(int size) {
            return new SKUData[size];
        }
    };
}
