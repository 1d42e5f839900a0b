/*
 * Summarises one promotion group of the cart: its id, total quantity and payment, whether the
 * quantity is reached, and the sale page ids in it. The getters return the public fields. The
 * Parcel order is int, int, double, flag, list.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * "Reach quantity" promotion group of a cart and the sale pages in it.
 */
public class ShoppingCartReachQty implements Parcelable {
    public int PromotionId;
    public int TotalQty;
    public double TotalPayment;
    public boolean IsReachQty;
    public ArrayList<Integer> SalePageIdLists;

    public ShoppingCartReachQty() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartReachQty(Parcel in) {
        this.PromotionId = in.readInt();
        this.TotalQty = in.readInt();
        this.TotalPayment = in.readDouble();
        // Stored as 1 or 0. For example, IsReachQty true with TotalQty 3 is written as 3, then the
        // double, then 1.
        this.IsReachQty = in.readInt() == 1;
        // readArrayList rebuilds the list that writeList wrote, using the Integer class loader to
        // read each boxed value; the result is a raw ArrayList assigned without a type check.
        this.SalePageIdLists = in.readArrayList(Integer.class.getClassLoader());
    }

    public int getPromotionId() {
        return this.PromotionId;
    }

    public int getTotalQty() {
        return this.TotalQty;
    }

    public double getTotalPayment() {
        return this.TotalPayment;
    }

    public boolean isIsReachQty() {
        return this.IsReachQty;
    }

    /**
     * Returns the same list object, not a copy, so changes made by the caller alter this model.
     */
    public ArrayList<Integer> getSalePageIdLists() {
        return this.SalePageIdLists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PromotionId);
        dest.writeInt(this.TotalQty);
        dest.writeDouble(this.TotalPayment);
        dest.writeInt(this.IsReachQty ? 1 : 0);
        dest.writeList(this.SalePageIdLists);
    }

    public static final Parcelable.Creator<ShoppingCartReachQty> CREATOR = new Parcelable.Creator<ShoppingCartReachQty>() {
        @Override
        public ShoppingCartReachQty createFromParcel(Parcel in) {
            return new ShoppingCartReachQty(in);
        }

        @Override
        public ShoppingCartReachQty[] newArray(int size) {
            return new ShoppingCartReachQty[size];
        }
    };
}
