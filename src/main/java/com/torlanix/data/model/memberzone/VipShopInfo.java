package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the shop VIP info request.
 */
public class VipShopInfo implements Parcelable {
    public VipShopInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private VipShopInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written and the private constructor reads nothing, so a round trip yields an
     * empty object. A new field needs both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<VipShopInfo> CREATOR = new Parcelable.Creator<VipShopInfo>() {
        @Override
        public VipShopInfo createFromParcel(Parcel in) {
            return new VipShopInfo(in);
        }

        @Override
        public VipShopInfo[] newArray(int size) {
            return new VipShopInfo[size];
        }
    };
}
