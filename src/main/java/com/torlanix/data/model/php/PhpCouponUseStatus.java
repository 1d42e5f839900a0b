/*
 * Carries a use-coupon reply through a Parcel: two strings followed by the coupon, which
 * PhpCouponElement writes as its own nested Parcelable.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of using a PHP coupon, with the coupon as used.
 */
public class PhpCouponUseStatus implements Parcelable {
    public String status;
    public String msg;
    public PhpCouponElement coupon;

    public PhpCouponUseStatus() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpCouponUseStatus(Parcel in) {
        this.status = in.readString();
        this.msg = in.readString();
        // Passing PhpCouponElement's class loader lets readParcelable resolve the nested class. A
        // coupon written as null reads back as null.
        this.coupon = in.readParcelable(PhpCouponElement.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings come first and the coupon last, matching the order in which the constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.msg);
        dest.writeParcelable(this.coupon, flags);
    }

    public static final Parcelable.Creator<PhpCouponUseStatus> CREATOR = new Parcelable.Creator<PhpCouponUseStatus>() {
        @Override
        public PhpCouponUseStatus createFromParcel(Parcel in) {
            return new PhpCouponUseStatus(in);
        }

        @Override
        public PhpCouponUseStatus[] newArray(int size) {
            return new PhpCouponUseStatus[size];
        }
    };
}
