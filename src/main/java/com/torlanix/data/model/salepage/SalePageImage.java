/*
 * Carries one sale page picture across Android parcels as an int followed by three strings: its
 * id, type, address and SKU property set. writeToParcel and the private constructor must keep the
 * same field order, because a parcel has no field names and a swap would quietly put one string
 * into another field.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture of a sale page, either the page itself or one SKU.
 */
public class SalePageImage implements Parcelable {
    public int Id;
    public String Type;
    public String PicUrl;
    public String SKUPropertyNameSet;

    public SalePageImage() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageImage(Parcel in) {
        this.Id = in.readInt();
        // writeString accepts null and readString returns null for it, so missing strings come
        // back as null.
        this.Type = in.readString();
        this.PicUrl = in.readString();
        this.SKUPropertyNameSet = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Type);
        dest.writeString(this.PicUrl);
        dest.writeString(this.SKUPropertyNameSet);
    }

    public static final Parcelable.Creator<SalePageImage> CREATOR = new Parcelable.Creator<SalePageImage>() {
        @Override
        public SalePageImage createFromParcel(Parcel in) {
            return new SalePageImage(in);
        }

        @Override
        public SalePageImage[] newArray(int size) {
            return new SalePageImage[size];
        }
    };
}
