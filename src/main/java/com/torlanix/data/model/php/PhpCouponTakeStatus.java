/*
 * Carries the three string fields of a take-coupon reply through a Parcel, written and read in the
 * order ReturnCode, status, msg. Any of them can be null, since writeString and readString both
 * handle null.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of taking a PHP coupon.
 */
public class PhpCouponTakeStatus implements Parcelable {
    public String ReturnCode;
    public String status;
    public String msg;

    public PhpCouponTakeStatus() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpCouponTakeStatus(Parcel in) {
        this.ReturnCode = in.readString();
        this.status = in.readString();
        this.msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the private constructor. Because all three fields are
     * strings, swapping two writes would not fail; it would silently swap their values on the
     * reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeString(this.status);
        dest.writeString(this.msg);
    }

    public static final Parcelable.Creator<PhpCouponTakeStatus> CREATOR = new Parcelable.Creator<PhpCouponTakeStatus>() {
        @Override
        public PhpCouponTakeStatus createFromParcel(Parcel in) {
            return new PhpCouponTakeStatus(in);
        }

        @Override
        public PhpCouponTakeStatus[] newArray(int size) {
            return new PhpCouponTakeStatus[size];
        }
    };
}
