/*
 * Bundles one coupon entry: its id and date range, plus three nested parts (the coupon terms, the
 * content and the shop), each of which parcels itself. The parts are written with writeParcelable
 * and read back with readParcelable in the same coupon, content, shop order, so any of them can be
 * null and still survive the round trip.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One coupon of the PHP (O2O) coupon API.
 */
public class PhpCouponItem implements Parcelable {
    public int id;
    public String start_date;
    public String end_date;
    public PhpCouponElement coupon;
    public PhpContentElement content;
    public PhpShopElement shop;

    public PhpCouponItem() {
    }

    /**
     * Returns the same PhpCouponElement object held in the field rather than a copy, so changes
     * made through it change this item.
     */
    public PhpCouponElement getCoupon() {
        return coupon;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpCouponItem(Parcel in) {
        this.id = in.readInt();
        this.start_date = in.readString();
        this.end_date = in.readString();
        // Each nested read passes the class loader of the type it expects, which Parcel needs to
        // resolve the class name that writeParcelable stored.
        this.coupon = in.readParcelable(PhpCouponElement.class.getClassLoader());
        this.content = in.readParcelable(PhpContentElement.class.getClassLoader());
        this.shop = in.readParcelable(PhpShopElement.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        // The flags argument is passed on, so the nested objects receive the same write flags as
        // this item.
        dest.writeParcelable(this.coupon, flags);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.shop, flags);
    }

    public static final Parcelable.Creator<PhpCouponItem> CREATOR = new Parcelable.Creator<PhpCouponItem>() {
        @Override
        public PhpCouponItem createFromParcel(Parcel in) {
            return new PhpCouponItem(in);
        }

        @Override
        public PhpCouponItem[] newArray(int size) {
            return new PhpCouponItem[size];
        }
    };
}
