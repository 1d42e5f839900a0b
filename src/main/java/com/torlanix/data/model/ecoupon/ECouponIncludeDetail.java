/*
 * Holds the return code and the coupon of one e-coupon detail response, and flattens both into an
 * Android Parcel so the object can be passed between components. The private constructor reads
 * back exactly what writeToParcel writes: the string first, then the nested coupon.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the e-coupon detail request: the return code and the coupon.
 */
public class ECouponIncludeDetail implements Parcelable {
    public String ReturnCode;
    /**
     * Gson fills this field from the JSON key ECouponDetail, not from the field's own name.
     */
    @SerializedName("ECouponDetail")
    public ECouponDetail ECouponDetail_2;

    public ECouponIncludeDetail() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ECouponIncludeDetail(Parcel in) {
        this.ReturnCode = in.readString();
        this.ECouponDetail_2 = in.readParcelable(ECouponDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeParcelable(this.ECouponDetail_2, flags);
    }

    public static final Parcelable.Creator<ECouponIncludeDetail> CREATOR = new Parcelable.Creator<ECouponIncludeDetail>() {
        @Override
        public ECouponIncludeDetail createFromParcel(Parcel in) {
            return new ECouponIncludeDetail(in);
        }

        @Override
        public ECouponIncludeDetail[] newArray(int size) {
            return new ECouponIncludeDetail[size];
        }
    };
}
