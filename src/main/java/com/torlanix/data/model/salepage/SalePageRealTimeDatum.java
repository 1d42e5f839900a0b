/*
 * Holds the live status and two prices of a sale page and carries them across Android parcels as a
 * string followed by two doubles. The getters return the public fields unchanged, so reading a
 * field directly gives the same value.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Real-time status and prices of a sale page.
 */
public class SalePageRealTimeDatum implements Parcelable {
    /**
     * The status is kept as a raw string, and nothing in this class checks or maps its value.
     */
    public String StatusDef;
    public double Price;
    public double SuggestPrice;

    public SalePageRealTimeDatum() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageRealTimeDatum(Parcel in) {
        this.StatusDef = in.readString();
        // Reads must follow writeToParcel: the status string first, then Price, then SuggestPrice.
        // Reading the doubles in the other order would quietly swap the two prices.
        this.Price = in.readDouble();
        this.SuggestPrice = in.readDouble();
    }

    public String getStatusDef() {
        return this.StatusDef;
    }

    public double getPrice() {
        return this.Price;
    }

    public double getSuggestPrice() {
        return this.SuggestPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.StatusDef);
        dest.writeDouble(this.Price);
        dest.writeDouble(this.SuggestPrice);
    }

    public static final Parcelable.Creator<SalePageRealTimeDatum> CREATOR = new Parcelable.Creator<SalePageRealTimeDatum>() {
        @Override
        public SalePageRealTimeDatum createFromParcel(Parcel in) {
            return new SalePageRealTimeDatum(in);
        }

        @Override
        public SalePageRealTimeDatum[] newArray(int size) {
            return new SalePageRealTimeDatum[size];
        }
    };
}
