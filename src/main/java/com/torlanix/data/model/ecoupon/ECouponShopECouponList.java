/*
 * Holds the return code and the shop groups of an e-coupon list response, and parcels them in two
 * steps: the string, then the typed list, whose elements each write their own coupon list.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of the shop e-coupon list: the coupons grouped by shop.
 */
public class ECouponShopECouponList implements Parcelable {
    public String ReturnCode;
    public ArrayList<ECouponShopECoupon> ShopECouponList;

    public ECouponShopECouponList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ECouponShopECouponList(Parcel in) {
        this.ReturnCode = in.readString();
        // Must come after the return code, because writeToParcel writes the string first; swapping
        // the order on either side misreads the parcel.
        this.ShopECouponList = in.createTypedArrayList(ECouponShopECoupon.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeTypedList(this.ShopECouponList);
    }

    public static final Parcelable.Creator<ECouponShopECouponList> CREATOR = new Parcelable.Creator<ECouponShopECouponList>() {
        @Override
        public ECouponShopECouponList createFromParcel(Parcel in) {
            return new ECouponShopECouponList(in);
        }

        @Override
        public ECouponShopECouponList[] newArray(int size) {
            return new ECouponShopECouponList[size];
        }
    };
}
