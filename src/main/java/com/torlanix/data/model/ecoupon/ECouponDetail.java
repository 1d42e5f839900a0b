/*
 * Holds one shop e-coupon as the coupon API returns it and parcels it between components. Its
 * thirteen fields, two ints, one double and ten strings, are written in declaration order, and the
 * private constructor reads them through CREATOR in that same sequence.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One e-coupon of a shop as the coupon API returns it; TypeDef names the kind of coupon
 * ("firstdownload", "code", ...) and the date fields hold the API's "/Date(ms)/" strings.
 */
public class ECouponDetail implements Parcelable {
    public int Id;
    public String TypeDef;
    public String ShopName;
    /**
     * DiscountPrice must pair writeDouble with readDouble; reading it with readInt would consume
     * the wrong number of bytes and misread every later field.
     */
    public double DiscountPrice;
    public int CouponTotalCount;
    /**
     * The four date fields stay unparsed strings; this class neither converts nor compares them.
     */
    public String StartDateTime;
    public String EndDateTime;
    public String UsingStartDateTime;
    public String UsingEndDateTime;
    public String EcouponWording;
    public String TakeEndTimeWarningText;
    public String Description;
    public String ImgUrl;

    public ECouponDetail() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ECouponDetail(Parcel in) {
        this.Id = in.readInt();
        this.TypeDef = in.readString();
        this.ShopName = in.readString();
        this.DiscountPrice = in.readDouble();
        this.CouponTotalCount = in.readInt();
        this.StartDateTime = in.readString();
        this.EndDateTime = in.readString();
        this.UsingStartDateTime = in.readString();
        this.UsingEndDateTime = in.readString();
        this.EcouponWording = in.readString();
        this.TakeEndTimeWarningText = in.readString();
        this.Description = in.readString();
        this.ImgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.TypeDef);
        dest.writeString(this.ShopName);
        dest.writeDouble(this.DiscountPrice);
        dest.writeInt(this.CouponTotalCount);
        dest.writeString(this.StartDateTime);
        dest.writeString(this.EndDateTime);
        dest.writeString(this.UsingStartDateTime);
        dest.writeString(this.UsingEndDateTime);
        dest.writeString(this.EcouponWording);
        dest.writeString(this.TakeEndTimeWarningText);
        dest.writeString(this.Description);
        // ImgUrl is written last, so a field appended after it must also be read after ImgUrl in
        // the constructor.
        dest.writeString(this.ImgUrl);
    }

    public static final Parcelable.Creator<ECouponDetail> CREATOR = new Parcelable.Creator<ECouponDetail>() {
        @Override
        public ECouponDetail createFromParcel(Parcel in) {
            return new ECouponDetail(in);
        }

        @Override
        public ECouponDetail[] newArray(int size) {
            return new ECouponDetail[size];
        }
    };
}
