/*
 * Wraps one ShopIntroduceEntity and carries it across Android parcels as a nested parcelable.
 */
package com.torlanix.data.model.shopinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shop introduction reply.
 */
public class ShopIntroduction implements Parcelable {
    public ShopIntroduceEntity ShopIntroduceEntity_2;

    public ShopIntroduction() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShopIntroduction(Parcel in) {
        // readParcelable needs the loader of ShopIntroduceEntity to resolve the class name that
        // writeParcelable stored. An entity written as null comes back null.
        this.ShopIntroduceEntity_2 = in.readParcelable(ShopIntroduceEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike a typed list, writeParcelable stores the class name ahead of the content. This
        // lets readParcelable rebuild the object without being handed its CREATOR.
        dest.writeParcelable(this.ShopIntroduceEntity_2, flags);
    }

    public static final Parcelable.Creator<ShopIntroduction> CREATOR = new Parcelable.Creator<ShopIntroduction>() {
        @Override
        public ShopIntroduction createFromParcel(Parcel in) {
            return new ShopIntroduction(in);
        }

        @Override
        public ShopIntroduction[] newArray(int size) {
            return new ShopIntroduction[size];
        }
    };
}
