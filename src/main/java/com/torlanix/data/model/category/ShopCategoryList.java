/*
 * Holds the top-level categories of a shop's tree and parcels them with writeTypedList, each
 * ShopCategory in turn writing its own children.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Category tree of a shop.
 */
public class ShopCategoryList implements Parcelable {
    public ArrayList<ShopCategory> List;

    public ShopCategoryList() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShopCategoryList(Parcel in) {
        // Reading goes through ShopCategory.CREATOR, so the whole tree is rebuilt depth first; a
        // null List stays null after a round trip.
        this.List = in.createTypedArrayList(ShopCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.List);
    }

    public static final Parcelable.Creator<ShopCategoryList> CREATOR = new Parcelable.Creator<ShopCategoryList>() {
        @Override
        public ShopCategoryList createFromParcel(Parcel in) {
            return new ShopCategoryList(in);
        }

        @Override
        public ShopCategoryList[] newArray(int size) {
            return new ShopCategoryList[size];
        }
    };
}
