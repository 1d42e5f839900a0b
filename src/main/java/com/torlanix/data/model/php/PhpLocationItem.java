/*
 * Pairs a store's location with its content part and parcels both as nested Parcelables, location
 * first and then content. The constructor reads them in that same order.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One store of the PHP location list: its location and its content.
 */
public class PhpLocationItem implements Parcelable {
    public PhpLocationElement location;
    public PhpContentElement content;

    public PhpLocationItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpLocationItem(Parcel in) {
        this.location = in.readParcelable(PhpLocationElement.class.getClassLoader());
        // content is read second because it was written second. Either part can be null, since
        // writeParcelable writes null and readParcelable returns it.
        this.content = in.readParcelable(PhpContentElement.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is passed on, so both nested objects receive the same write flags as this
     * item.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.content, flags);
    }

    public static final Parcelable.Creator<PhpLocationItem> CREATOR = new Parcelable.Creator<PhpLocationItem>() {
        @Override
        public PhpLocationItem createFromParcel(Parcel in) {
            return new PhpLocationItem(in);
        }

        @Override
        public PhpLocationItem[] newArray(int size) {
            return new PhpLocationItem[size];
        }
    };
}
