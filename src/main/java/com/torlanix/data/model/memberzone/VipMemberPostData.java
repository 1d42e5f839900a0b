/*
 * Holds the member data post body, which is a map from column name to value plus the shop id and
 * the member card id, and flattens all three into a Parcel.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Body of the member data post: the form values by column name, the shop and the member card.
 */
public class VipMemberPostData implements Parcelable {
    public HashMap<String, String> MemberData;
    public int ShopId;
    public long VipShopMemberCardId;

    public VipMemberPostData() {
    }

    /**
     * Keeps the caller's map reference rather than a copy, so later changes to that map show up in
     * MemberData.
     */
    public VipMemberPostData(HashMap<String, String> memberData, int shopId, long vipShopMemberCardId) {
        this.MemberData = memberData;
        this.ShopId = shopId;
        this.VipShopMemberCardId = vipShopMemberCardId;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private VipMemberPostData(Parcel in) {
        // readHashMap rebuilds the map that writeMap wrote. The String class loader suffices
        // because the keys and values are strings, and the cast is needed because readHashMap
        // returns a raw HashMap.
        this.MemberData = (HashMap<String, String>) in.readHashMap(String.class.getClassLoader());
        this.ShopId = in.readInt();
        this.VipShopMemberCardId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The map goes first, then ShopId as an int and the card id as a long, the same order the
        // constructor reads them.
        dest.writeMap(this.MemberData);
        dest.writeInt(this.ShopId);
        dest.writeLong(this.VipShopMemberCardId);
    }

    public static final Parcelable.Creator<VipMemberPostData> CREATOR = new Parcelable.Creator<VipMemberPostData>() {
        @Override
        public VipMemberPostData createFromParcel(Parcel in) {
            return new VipMemberPostData(in);
        }

        @Override
        public VipMemberPostData[] newArray(int size) {
            return new VipMemberPostData[size];
        }
    };
}
