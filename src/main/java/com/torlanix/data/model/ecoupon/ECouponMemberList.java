/*
 * Models the member's coupons as a list of per-shop groups, where each group is a list of
 * ECouponCouponDetail, and parcels the whole tree by nesting typed lists. The outer writeTypedList
 * calls each MemberECoupon's writeToParcel, which writes its own list in turn. Reading mirrors
 * this through the CREATOR of each level, so both CREATOR fields must stay public and static.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of the member e-coupon list: the member's coupons grouped by shop.
 */
public class ECouponMemberList implements Parcelable {
    public ArrayList<MemberECoupon> ECouponList;

    public ECouponMemberList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ECouponMemberList(Parcel in) {
        // A null list written by writeTypedList comes back as null here, and an empty list comes
        // back as an empty ArrayList.
        this.ECouponList = in.createTypedArrayList(MemberECoupon.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ECouponList);
    }

    public static final Parcelable.Creator<ECouponMemberList> CREATOR = new Parcelable.Creator<ECouponMemberList>() {
        @Override
        public ECouponMemberList createFromParcel(Parcel in) {
            return new ECouponMemberList(in);
        }

        @Override
        public ECouponMemberList[] newArray(int size) {
            return new ECouponMemberList[size];
        }
    };

    /**
     * The member's coupons of one shop.
     */
    public static class MemberECoupon implements Parcelable {
        public ArrayList<ECouponCouponDetail> ECouponList;

        public MemberECoupon() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private MemberECoupon(Parcel in) {
            // ECouponCouponDetail.CREATOR rebuilds each coupon, so that class must read its fields
            // in the same order its writeToParcel writes them.
            this.ECouponList = in.createTypedArrayList(ECouponCouponDetail.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.ECouponList);
        }

        public static final Parcelable.Creator<MemberECoupon> CREATOR = new Parcelable.Creator<MemberECoupon>() {
            @Override
            public MemberECoupon createFromParcel(Parcel in) {
                return new MemberECoupon(in);
            }

            @Override
            public MemberECoupon[] newArray(int size) {
                return new MemberECoupon[size];
            }
        };
    }
}
