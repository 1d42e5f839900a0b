/*
 * Holds an SKU's two ids, an order quantity and two property strings. They are parcelled as three
 * ints then two strings and read back in that order.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sellable SKU of a sale page: its ids, the order limit and its property values.
 */
public class SKUPropertySet implements Parcelable {
    public int SaleProductSKUId;
    public int GoodsSKUId;
    public int OnceQty;
    public String PropertyNameSet;
    public String PropertySet;

    public SKUPropertySet() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SKUPropertySet(Parcel in) {
        // The constructor is protected so that SKUPropertySetWithPic can call it first and then
        // read its extra picture URL after these five fields.
        this.SaleProductSKUId = in.readInt();
        this.GoodsSKUId = in.readInt();
        this.OnceQty = in.readInt();
        this.PropertyNameSet = in.readString();
        this.PropertySet = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SaleProductSKUId);
        dest.writeInt(this.GoodsSKUId);
        dest.writeInt(this.OnceQty);
        dest.writeString(this.PropertyNameSet);
        // SKUPropertySetWithPic appends PicUrl after calling this method, so the base fields must
        // stay first and in this order.
        dest.writeString(this.PropertySet);
    }

    public static final Parcelable.Creator<SKUPropertySet> CREATOR = new Parcelable.Creator<SKUPropertySet>() {
        @Override
        public SKUPropertySet createFromParcel(Parcel in) {
            return new SKUPropertySet(in);
        }

        @Override
        public SKUPropertySet[] newArray(int size) {
            return new SKUPropertySet[size];
        }
    };
}
