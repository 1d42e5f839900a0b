/*
 * Wraps one shop's list of ECouponDetail items and moves it through a Parcel as a single typed
 * list, so it can sit inside ECouponShopECouponList.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The e-coupons of one shop.
 */
public class ECouponShopECoupon implements Parcelable {
    public ArrayList<ECouponDetail> ECouponList;

    public ECouponShopECoupon() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ECouponShopECoupon(Parcel in) {
        // Rebuilds each element with ECouponDetail.CREATOR. A null list written on the other side
        // comes back as null, not as an empty list.
        this.ECouponList = in.createTypedArrayList(ECouponDetail.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ECouponList);
    }

    public static final Parcelable.Creator<ECouponShopECoupon> CREATOR = new Parcelable.Creator<ECouponShopECoupon>() {
        @Override
        public ECouponShopECoupon createFromParcel(Parcel in) {
            return new ECouponShopECoupon(in);
        }

        @Override
        public ECouponShopECoupon[] newArray(int size) {
            return new ECouponShopECoupon[size];
        }
    };
}
