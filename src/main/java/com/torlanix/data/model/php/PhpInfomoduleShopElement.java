/*
 * Wraps the single title of an info module's shop so that PhpInfomoduleItem can carry it as a
 * nested Parcelable.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shop part of a PHP info module item.
 */
public class PhpInfomoduleShopElement implements Parcelable {
    public String title;

    public PhpInfomoduleShopElement() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpInfomoduleShopElement(Parcel in) {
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
     * Found by PhpInfomoduleItem's readParcelable through the class name that writeParcelable
     * stores with this object.
     */
    public static final Parcelable.Creator<PhpInfomoduleShopElement> CREATOR = new Parcelable.Creator<PhpInfomoduleShopElement>() {
        @Override
        public PhpInfomoduleShopElement createFromParcel(Parcel in) {
            return new PhpInfomoduleShopElement(in);
        }

        @Override
        public PhpInfomoduleShopElement[] newArray(int size) {
            return new PhpInfomoduleShopElement[size];
        }
    };
}
