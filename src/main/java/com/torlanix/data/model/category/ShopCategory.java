/*
 * Models one node of a shop's category tree, an id, a name and child categories of the same type,
 * parcelled recursively. writeToParcel writes the id and name, then the children with
 * writeTypedList, which runs each child's own writeToParcel; reading mirrors this through CREATOR.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Shop category and its child categories.
 */
public class ShopCategory implements Parcelable {
    public int ShopCategory_Id;
    public String ShopCategory_Name;
    public ArrayList<ShopCategory> ChildList;

    public ShopCategory() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShopCategory(Parcel in) {
        this.ShopCategory_Id = in.readInt();
        this.ShopCategory_Name = in.readString();
        // Recursion stops where ChildList is null or empty; a null list is written as a marker and
        // read back as null, not as an empty list.
        this.ChildList = in.createTypedArrayList(ShopCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ShopCategory_Id);
        dest.writeString(this.ShopCategory_Name);
        dest.writeTypedList(this.ChildList);
    }

    public static final Parcelable.Creator<ShopCategory> CREATOR = new Parcelable.Creator<ShopCategory>() {
        @Override
        public ShopCategory createFromParcel(Parcel in) {
            return new ShopCategory(in);
        }

        @Override
        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };
}
