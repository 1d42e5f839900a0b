/*
 * Holds the summary of one sale page, its id, title, picture address and price, and carries it
 * across Android parcels. SalePageHotList reads its groups of these summaries through CREATOR. The
 * fields travel as an int, two strings and a double, and the private constructor must read them in
 * that same order.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sale page summary shown in lists.
 */
public class SalePageShort implements Parcelable {
    public int SalePageId;
    public String Title;
    public String PicUrl;
    public double Price;

    public SalePageShort() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageShort(Parcel in) {
        this.SalePageId = in.readInt();
        this.Title = in.readString();
        this.PicUrl = in.readString();
        this.Price = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SalePageId);
        dest.writeString(this.Title);
        dest.writeString(this.PicUrl);
        dest.writeDouble(this.Price);
    }

    public static final Parcelable.Creator<SalePageShort> CREATOR = new Parcelable.Creator<SalePageShort>() {
        // createTypedArrayList calls this for each non-null entry of a typed list, so it is how
        // each element of a group is rebuilt.
        @Override
        public SalePageShort createFromParcel(Parcel in) {
            return new SalePageShort(in);
        }

        @Override
        public SalePageShort[] newArray(int size) {
            return new SalePageShort[size];
        }
    };
}
