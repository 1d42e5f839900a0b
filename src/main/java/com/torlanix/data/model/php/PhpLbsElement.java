/*
 * Holds one location-based campaign and carries it through a Parcel: its message and type, coupon
 * id, delay, date and time window, seven per-weekday ints and a list of store locations. Fields
 * are written as ints and strings in declaration order, with the weekdays running mon to sun and
 * the location list last as a typed list of PhpLocationElement. The private constructor reads them
 * back in the same sequence.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The LBS campaign of a PHP LBS item: what it notifies (type "location", "coupon" or the shop
 * home), when it runs, on which weekdays (1 = on) and at which store locations.
 */
public class PhpLbsElement implements Parcelable {
    public int id;
    public String name;
    public String message;
    public String type;
    public int coupon_id;
    public int delay;
    public String start_date;
    public String end_date;
    public String start_time;
    public String end_time;
    public int mon;
    public int tue;
    public int wed;
    public int thu;
    public int fri;
    public int sat;
    public int sun;
    public ArrayList<PhpLocationElement> location;

    public PhpLbsElement() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpLbsElement(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.message = in.readString();
        this.type = in.readString();
        this.coupon_id = in.readInt();
        this.delay = in.readInt();
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        // The weekday ints are read mon through sun. A Monday-to-Friday campaign therefore travels
        // as 1,1,1,1,1,0,0, and swapping any two reads would move one day's value onto another
        // day.
        this.mon = in.readInt();
        this.tue = in.readInt();
        this.wed = in.readInt();
        this.thu = in.readInt();
        this.fri = in.readInt();
        this.sat = in.readInt();
        this.sun = in.readInt();
        // The element CREATOR is needed because writeTypedList stores no class names. A null list
        // comes back as null, and an empty list as an empty ArrayList.
        this.location = in.createTypedArrayList(PhpLocationElement.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * coupon_id and delay are always written as plain ints, whatever type holds, and the
     * constructor always reads both, so the parcel layout never depends on type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.message);
        dest.writeString(this.type);
        dest.writeInt(this.coupon_id);
        dest.writeInt(this.delay);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.mon);
        dest.writeInt(this.tue);
        dest.writeInt(this.wed);
        dest.writeInt(this.thu);
        dest.writeInt(this.fri);
        dest.writeInt(this.sat);
        dest.writeInt(this.sun);
        dest.writeTypedList(this.location);
    }

    public static final Parcelable.Creator<PhpLbsElement> CREATOR = new Parcelable.Creator<PhpLbsElement>() {
        @Override
        public PhpLbsElement createFromParcel(Parcel in) {
            return new PhpLbsElement(in);
        }

        @Override
        public PhpLbsElement[] newArray(int size) {
            return new PhpLbsElement[size];
        }
    };
}
