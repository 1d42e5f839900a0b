package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content part of a PHP coupon or location item: its title, text and image uuid.
 */
public class PhpContentElement implements Parcelable {
    public int id;
    public String title;
    public String uuid;
    public String introduction;

    /**
     * Leaves id at 0 and the strings null until the fields are set.
     */
    public PhpContentElement() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpContentElement(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.uuid = in.readString();
        this.introduction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the wire format: id, title, uuid, introduction. Moving or adding a field here
        // needs the same change in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.uuid);
        dest.writeString(this.introduction);
    }

    public static final Parcelable.Creator<PhpContentElement> CREATOR = new Parcelable.Creator<PhpContentElement>() {
        @Override
        public PhpContentElement createFromParcel(Parcel in) {
            return new PhpContentElement(in);
        }

        @Override
        public PhpContentElement[] newArray(int size) {
            return new PhpContentElement[size];
        }
    };
}
