/*
 * Bundles a sale page id, a shop id and a cart sale page for the trace and cart delete requests,
 * and parcels them between components. Both ids are kept as strings; the ShoppingCartSalePageV3
 * goes through writeParcelable, which stores its class name, and is read back with that class's
 * loader.
 */
package com.torlanix.data.model.apirequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

/**
 * Sale page item sent with the trace and cart delete requests.
 */
public class SalePageItemValues implements Parcelable {
    public String salePageId;
    public String shopId;
    public ShoppingCartSalePageV3 theSalePage;

    public SalePageItemValues() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageItemValues(Parcel in) {
        this.salePageId = in.readString();
        this.shopId = in.readString();
        // This read must come after the two strings to match writeToParcel; a null theSalePage is
        // restored as null.
        this.theSalePage = in.readParcelable(ShoppingCartSalePageV3.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.salePageId);
        dest.writeString(this.shopId);
        dest.writeParcelable(this.theSalePage, flags);
    }

    public static final Parcelable.Creator<SalePageItemValues> CREATOR = new Parcelable.Creator<SalePageItemValues>() {
        @Override
        public SalePageItemValues createFromParcel(Parcel in) {
            return new SalePageItemValues(in);
        }

        @Override
        public SalePageItemValues[] newArray(int size) {
            return new SalePageItemValues[size];
        }
    };
}
