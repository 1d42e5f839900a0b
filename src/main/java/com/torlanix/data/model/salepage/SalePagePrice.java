/*
 * Holds the current and suggested price of a sale page as two doubles and carries them across
 * Android parcels. They are written and read back as Price, then SuggestPrice.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Current and suggested price of a sale page.
 */
public class SalePagePrice implements Parcelable {
    public double Price;
    public double SuggestPrice;

    public SalePagePrice() {}

    /**
     * The arguments go to Price and SuggestPrice in that order. Both are doubles, so swapping them
     * at a call site still compiles.
     */
    public SalePagePrice(double price, double suggestPrice) {
        this.Price = price;
        this.SuggestPrice = suggestPrice;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePagePrice(Parcel in) {
        this.Price = in.readDouble();
        this.SuggestPrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A double is written as its full 8-byte value, so a price such as 19.99 reads back
        // exactly as written.
        dest.writeDouble(this.Price);
        dest.writeDouble(this.SuggestPrice);
    }

    public static final Parcelable.Creator<SalePagePrice> CREATOR = new Parcelable.Creator<SalePagePrice>() {
        @Override
        public SalePagePrice createFromParcel(Parcel in) {
            return new SalePagePrice(in);
        }

        @Override
        public SalePagePrice[] newArray(int size) {
            return new SalePagePrice[size];
        }
    };
}
