/*
 * Holds one sale-page entry of an info-module item (id, title, picture URL and price) and parcels
 * it as int, string, string, double. Instances travel inside PhpInfomoduleItem's items list, which
 * rebuilds them through this CREATOR.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sale page listed in a PHP info module item.
 */
public class PhpInfomoduleItemElement implements Parcelable {
    public int SalePageId;
    public String Title;
    public String PicUrl;
    public double Price;

    public PhpInfomoduleItemElement() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpInfomoduleItemElement(Parcel in) {
        this.SalePageId = in.readInt();
        this.Title = in.readString();
        this.PicUrl = in.readString();
        // Price is read as a double to match writeDouble, so a value such as 199.5 keeps its
        // fraction.
        this.Price = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SalePageId);
        dest.writeString(this.Title);
        dest.writeString(this.PicUrl);
        dest.writeDouble(this.Price);
    }

    /**
     * Must stay public and named CREATOR, because PhpInfomoduleItem passes it to
     * createTypedArrayList when it rebuilds its items.
     */
    public static final Parcelable.Creator<PhpInfomoduleItemElement> CREATOR = new Parcelable.Creator<PhpInfomoduleItemElement>() {
        @Override
        public PhpInfomoduleItemElement createFromParcel(Parcel in) {
            return new PhpInfomoduleItemElement(in);
        }

        @Override
        public PhpInfomoduleItemElement[] newArray(int size) {
            return new PhpInfomoduleItemElement[size];
        }
    };
}
