/*
 * Wraps one PhpLbsElement so that an entry of the geofence list can be parceled; all field
 * handling happens in the nested element's own parcel code.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of the PHP LBS (geofence) list.
 */
public class PhpLbsItem implements Parcelable {
    public PhpLbsElement lbs;

    public PhpLbsItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpLbsItem(Parcel in) {
        // The element's class loader lets readParcelable resolve the class name that
        // writeParcelable stored. An lbs written as null reads back as null.
        this.lbs = in.readParcelable(PhpLbsElement.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.lbs, flags);
    }

    public static final Parcelable.Creator<PhpLbsItem> CREATOR = new Parcelable.Creator<PhpLbsItem>() {
        @Override
        public PhpLbsItem createFromParcel(Parcel in) {
            return new PhpLbsItem(in);
        }

        @Override
        public PhpLbsItem[] newArray(int size) {
            return new PhpLbsItem[size];
        }
    };
}
