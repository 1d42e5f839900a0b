/*
 * Declares a Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so a round trip through CREATOR yields a new instance with no state.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Category list of the mall.
 */
public class MallCategoryList implements Parcelable {
    public MallCategoryList() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private MallCategoryList(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added to this class has to be written here and read in the private constructor in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<MallCategoryList> CREATOR = new Parcelable.Creator<MallCategoryList>() {
        @Override
        public MallCategoryList createFromParcel(Parcel in) {
            return new MallCategoryList(in);
        }

        @Override
        public MallCategoryList[] newArray(int size) {
            return new MallCategoryList[size];
        }
    };
}
