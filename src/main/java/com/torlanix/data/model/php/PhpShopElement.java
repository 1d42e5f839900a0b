/*
 * Wraps the single shop title of a coupon item so that PhpCouponItem can carry it as a nested
 * Parcelable.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shop part of a PHP coupon item.
 */
public class PhpShopElement implements Parcelable {
    public String title;

    public PhpShopElement() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpShopElement(Parcel in) {
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only title, and the constructor reads exactly one string back. A null title
        // survives the round trip as null.
        dest.writeString(this.title);
    }

    /**
     * Found by PhpCouponItem's readParcelable through the class name that writeParcelable stores
     * with this object.
     */
    public static final Parcelable.Creator<PhpShopElement> CREATOR = new Parcelable.Creator<PhpShopElement>() {
        @Override
        public PhpShopElement createFromParcel(Parcel in) {
            return new PhpShopElement(in);
        }

        @Override
        public PhpShopElement[] newArray(int size) {
            return new PhpShopElement[size];
        }
    };
}
