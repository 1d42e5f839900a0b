/*
 * Describes one e-coupon a member owns, its record id, coupon id, type, discount and usage window,
 * carried between components as a Parcelable. Ints and strings are interleaved, so writeToParcel
 * and the private constructor must keep each value's position and its int or string kind
 * identical, or reads land on the wrong data.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One e-coupon the member owns, as listed in the member coupon list and the cart's coupon picker.
 */
public class ECouponCouponDetail implements Parcelable {
    public int Id;
    public int ECouponId;
    public String ECouponTypeDef;
    /**
     * DiscountPrice is an int here, unlike the double in ECouponDetail, so the two coupon classes
     * do not share a parcel layout.
     */
    public int DiscountPrice;
    public String UsingStartDateTime;
    public String UsingEndDateTime;

    public ECouponCouponDetail() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ECouponCouponDetail(Parcel in) {
        this.Id = in.readInt();
        this.ECouponId = in.readInt();
        this.ECouponTypeDef = in.readString();
        this.DiscountPrice = in.readInt();
        this.UsingStartDateTime = in.readString();
        this.UsingEndDateTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.ECouponId);
        dest.writeString(this.ECouponTypeDef);
        dest.writeInt(this.DiscountPrice);
        dest.writeString(this.UsingStartDateTime);
        dest.writeString(this.UsingEndDateTime);
    }

    public static final Parcelable.Creator<ECouponCouponDetail> CREATOR = new Parcelable.Creator<ECouponCouponDetail>() {
        @Override
        public ECouponCouponDetail createFromParcel(Parcel in) {
            return new ECouponCouponDetail(in);
        }

        @Override
        public ECouponCouponDetail[] newArray(int size) {
            return new ECouponCouponDetail[size];
        }
    };
}
