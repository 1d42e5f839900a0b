/*
 * Holds one free gift (its id, sale page, picture, the total spending it needs and a sold-out
 * flag) and parcels it for Promotion's FreeGifts list.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Free gift of a promotion and the spending it needs.
 */
public class FreeGift implements Parcelable {
    public int Id;
    public int SalePageId;
    public String PicUrl;
    public double TotalPrice;
    public boolean IsSoldOut;

    public FreeGift() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FreeGift(Parcel in) {
        this.Id = in.readInt();
        this.SalePageId = in.readInt();
        this.PicUrl = in.readString();
        this.TotalPrice = in.readDouble();
        // IsSoldOut travels as an int: true is written as 1, and only a stored 1 reads back as
        // true.
        this.IsSoldOut = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.SalePageId);
        dest.writeString(this.PicUrl);
        // TotalPrice goes out as a double, for example 1500.0, and is read back with readDouble at
        // the same position.
        dest.writeDouble(this.TotalPrice);
        dest.writeInt(this.IsSoldOut ? 1 : 0);
    }

    /**
     * Promotion passes this CREATOR to createTypedArrayList when it rebuilds its gift list.
     */
    public static final Parcelable.Creator<FreeGift> CREATOR = new Parcelable.Creator<FreeGift>() {
        @Override
        public FreeGift createFromParcel(Parcel in) {
            return new FreeGift(in);
        }

        @Override
        public FreeGift[] newArray(int size) {
            return new FreeGift[size];
        }
    };
}
