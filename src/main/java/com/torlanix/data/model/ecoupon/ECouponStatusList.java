/*
 * Wraps the list of per-coupon member statuses so the whole response can be put in a Parcel as one
 * typed list.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of the member e-coupon status request: one status per coupon.
 */
public class ECouponStatusList implements Parcelable {
    public ArrayList<ECouponMemberECouponStatusList> MemberECouponStatusList;

    public ECouponStatusList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ECouponStatusList(Parcel in) {
        // ECouponMemberECouponStatusList.CREATOR rebuilds each element, reading id, flag and code
        // in that order. A null list stays null.
        this.MemberECouponStatusList = in.createTypedArrayList(ECouponMemberECouponStatusList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each status through its own writeToParcel. A
        // null list is marked so that the reader returns null.
        dest.writeTypedList(this.MemberECouponStatusList);
    }

    public static final Parcelable.Creator<ECouponStatusList> CREATOR = new Parcelable.Creator<ECouponStatusList>() {
        @Override
        public ECouponStatusList createFromParcel(Parcel in) {
            return new ECouponStatusList(in);
        }

        @Override
        public ECouponStatusList[] newArray(int size) {
            return new ECouponStatusList[size];
        }
    };
}
