/*
 * Holds the fields common to every detailed info module entry and parcels them for its subclasses
 * too. A subclass constructor calls the protected constructor first, and its writeToParcel calls
 * this one first; each then appends its own fields. The shop is written as a nested Parcelable,
 * the sale pages as a typed list, and Id last.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What every info module entry in detail has: title, subtitle, date, shop and the listed sale
 * pages. The article, album and video details extend it.
 */
public class InfomoduleCommonDetailDataModel implements Parcelable {
    public String Title;
    public String Subtitle;
    public String PublishedDate;
    public InfomoduleCommonShopSimpleInfoModel Shop;
    public ArrayList<InfomoduleCommonDetailDataItemListModel> ItemList;
    /**
     * Stays last in the parcel layout, and subclasses read their own fields right after it.
     */
    public int Id;

    public InfomoduleCommonDetailDataModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected InfomoduleCommonDetailDataModel(Parcel in) {
        this.Title = in.readString();
        this.Subtitle = in.readString();
        this.PublishedDate = in.readString();
        this.Shop = in.readParcelable(InfomoduleCommonShopSimpleInfoModel.class.getClassLoader());
        this.ItemList = in.createTypedArrayList(InfomoduleCommonDetailDataItemListModel.CREATOR);
        this.Id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.Subtitle);
        dest.writeString(this.PublishedDate);
        // Stores the shop's class name before its fields. A null shop is marked so the reader gets
        // null back.
        dest.writeParcelable(this.Shop, flags);
        dest.writeTypedList(this.ItemList);
        dest.writeInt(this.Id);
    }

    public static final Parcelable.Creator<InfomoduleCommonDetailDataModel> CREATOR = new Parcelable.Creator<InfomoduleCommonDetailDataModel>() {
        @Override
        public InfomoduleCommonDetailDataModel createFromParcel(Parcel in) {
            return new InfomoduleCommonDetailDataModel(in);
        }

        @Override
        public InfomoduleCommonDetailDataModel[] newArray(int size) {
            return new InfomoduleCommonDetailDataModel[size];
        }
    };
}
