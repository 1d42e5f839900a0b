/*
 * Carries a category or search result, its count, name, list mode, status and parent category plus
 * its sale pages and promotions, between components as a Parcelable. The scalars are written
 * first, then the two typed lists, and the private constructor reads them back in that order.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * Sale page list of a category or search, with its promotions.
 */
public class SalePageList implements Parcelable {
    /**
     * count is stored separately from data.size(); nothing here keeps the two in step.
     */
    public int count;
    public String name;
    public String listmode;
    public String statusdef;
    public int parentCategoryId;
    public ArrayList<SalePageShort> data;
    public ArrayList<Promotion> promotionDetailList;

    public SalePageList() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageList(Parcel in) {
        this.count = in.readInt();
        this.name = in.readString();
        this.listmode = in.readString();
        this.statusdef = in.readString();
        this.parentCategoryId = in.readInt();
        // The lists are read in write order, sale pages before promotions, each with its element
        // type's own CREATOR because writeTypedList stores no class names; a null list comes back
        // null.
        this.data = in.createTypedArrayList(SalePageShort.CREATOR);
        this.promotionDetailList = in.createTypedArrayList(Promotion.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.name);
        dest.writeString(this.listmode);
        dest.writeString(this.statusdef);
        dest.writeInt(this.parentCategoryId);
        dest.writeTypedList(this.data);
        dest.writeTypedList(this.promotionDetailList);
    }

    public static final Parcelable.Creator<SalePageList> CREATOR = new Parcelable.Creator<SalePageList>() {
        @Override
        public SalePageList createFromParcel(Parcel in) {
            return new SalePageList(in);
        }

        @Override
        public SalePageList[] newArray(int size) {
            return new SalePageList[size];
        }
    };
}
