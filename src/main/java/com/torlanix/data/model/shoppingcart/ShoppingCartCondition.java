/*
 * Describes one cart promotion condition and carries it across Android parcels: its id, type,
 * discount type, total quantity and discount price. The values travel in the order int, string,
 * string, int, double, and the private constructor reads them back in that order.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Condition of a cart promotion: its kind and the quantity and discount it sets.
 */
public class ShoppingCartCondition implements Parcelable {
    public int Id;
    public String TypeDef;
    public String DiscountTypeDef;
    public int TotalQty;
    /**
     * Stored and written as a double, so a fractional discount such as 12.5 comes back unchanged
     * after the round trip.
     */
    public double DiscountPrice;

    public ShoppingCartCondition() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartCondition(Parcel in) {
        this.Id = in.readInt();
        this.TypeDef = in.readString();
        this.DiscountTypeDef = in.readString();
        this.TotalQty = in.readInt();
        this.DiscountPrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        // TypeDef and DiscountTypeDef are both strings, so swapping them on one side only would
        // exchange their values without any error.
        dest.writeString(this.TypeDef);
        dest.writeString(this.DiscountTypeDef);
        dest.writeInt(this.TotalQty);
        dest.writeDouble(this.DiscountPrice);
    }

    public static final Parcelable.Creator<ShoppingCartCondition> CREATOR = new Parcelable.Creator<ShoppingCartCondition>() {
        @Override
        public ShoppingCartCondition createFromParcel(Parcel in) {
            return new ShoppingCartCondition(in);
        }

        @Override
        public ShoppingCartCondition[] newArray(int size) {
            return new ShoppingCartCondition[size];
        }
    };
}
