/*
 * Pairs a shipping type code with the text shown for it and carries both across Android parcels as
 * two strings, code first. Both fields are strings, so changing the order on only one side would
 * still compile and run but would exchange the code and the label after a round trip.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shipping type offered for a sale page.
 */
public class SalePageShippingType implements Parcelable {
    public String ShippingTypeDef;
    public String DisplayString;

    public SalePageShippingType() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageShippingType(Parcel in) {
        this.ShippingTypeDef = in.readString();
        this.DisplayString = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ShippingTypeDef);
        dest.writeString(this.DisplayString);
    }

    public static final Parcelable.Creator<SalePageShippingType> CREATOR = new Parcelable.Creator<SalePageShippingType>() {
        @Override
        public SalePageShippingType createFromParcel(Parcel in) {
            return new SalePageShippingType(in);
        }

        @Override
        public SalePageShippingType[] newArray(int size) {
            return new SalePageShippingType[size];
        }
    };
}
