/*
 * Carries only the shop's name and parcels it as one string, so it can be nested in an info module
 * detail with writeParcelable.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shop an info module entry belongs to.
 */
public class InfomoduleCommonShopSimpleInfoModel implements Parcelable {
    public String ShopName;

    public InfomoduleCommonShopSimpleInfoModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleCommonShopSimpleInfoModel(Parcel in) {
        // A null name that was written out reads back as null.
        this.ShopName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ShopName);
    }

    /**
     * This field must stay public, static and named CREATOR, because readParcelable in
     * InfomoduleCommonDetailDataModel looks it up by that name.
     */
    public static final Parcelable.Creator<InfomoduleCommonShopSimpleInfoModel> CREATOR = new Parcelable.Creator<InfomoduleCommonShopSimpleInfoModel>() {
        @Override
        public InfomoduleCommonShopSimpleInfoModel createFromParcel(Parcel in) {
            return new InfomoduleCommonShopSimpleInfoModel(in);
        }

        @Override
        public InfomoduleCommonShopSimpleInfoModel[] newArray(int size) {
            return new InfomoduleCommonShopSimpleInfoModel[size];
        }
    };
}
