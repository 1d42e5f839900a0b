/*
 * Carries one coupon's status for the member (its id, whether a normal coupon is held, and its
 * code) across a Parcel, writing and reading the three fields in one fixed order.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the member holds of one e-coupon: whether a normal coupon was taken, and its code.
 */
public class ECouponMemberECouponStatusList implements Parcelable {
    public int ECouponId;
    public boolean HasNormalCoupon;
    public String CouponCode;

    public ECouponMemberECouponStatusList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ECouponMemberECouponStatusList(Parcel in) {
        this.ECouponId = in.readInt();
        // The flag travels as an int, so 1 reads back as true and any other value reads back as
        // false.
        this.HasNormalCoupon = in.readInt() == 1;
        this.CouponCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ECouponId);
        // Writes 1 for true and 0 for false, the encoding that the constructor decodes.
        dest.writeInt(this.HasNormalCoupon ? 1 : 0);
        dest.writeString(this.CouponCode);
    }

    public static final Parcelable.Creator<ECouponMemberECouponStatusList> CREATOR = new Parcelable.Creator<ECouponMemberECouponStatusList>() {
        @Override
        public ECouponMemberECouponStatusList createFromParcel(Parcel in) {
            return new ECouponMemberECouponStatusList(in);
        }

        @Override
        public ECouponMemberECouponStatusList[] newArray(int size) {
            return new ECouponMemberECouponStatusList[size];
        }
    };
}
