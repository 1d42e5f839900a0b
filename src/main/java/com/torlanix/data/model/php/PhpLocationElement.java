/*
 * Holds one store's address, phone parts, opening hours, coordinates, photo gallery and service
 * ints, and moves it through a Parcel. The thirteen scalar and string fields come first, then the
 * gallery string list, then the three service ints, and the private constructor reads them in
 * exactly that order. PhpLbsElement and PhpLocationItem rely on this class to parcel their
 * locations.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A store location of the PHP API: address, phone, opening hours, position and services
 * (credit_card, wifi and parking are 1 when offered).
 */
public class PhpLocationElement implements Parcelable {
    public int id;
    public String name;
    public String city_name;
    public String address;
    public String tel_prepend;
    public String tel;
    public String mobile;
    public String normal_time;
    public String weekend_time;
    public String operation_time;
    public String remark;
    /**
     * Latitude and longitude are kept as strings, so parceling preserves the exact text received;
     * for example, "25.0330" keeps its trailing zero. Any numeric use needs a parse first.
     */
    public String latitude;
    public String longitude;
    public ArrayList<String> gallery;
    public int credit_card;
    public int wifi;
    public int parking;

    public PhpLocationElement() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpLocationElement(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.city_name = in.readString();
        this.address = in.readString();
        this.tel_prepend = in.readString();
        this.tel = in.readString();
        this.mobile = in.readString();
        this.normal_time = in.readString();
        this.weekend_time = in.readString();
        this.operation_time = in.readString();
        this.remark = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        // A gallery written as null reads back as null, not as an empty list.
        this.gallery = in.createStringArrayList();
        this.credit_card = in.readInt();
        this.wifi = in.readInt();
        this.parking = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * credit_card, wifi and parking are written last as raw ints rather than booleans, so any
     * value received, not only 0 or 1, survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.city_name);
        dest.writeString(this.address);
        dest.writeString(this.tel_prepend);
        dest.writeString(this.tel);
        dest.writeString(this.mobile);
        dest.writeString(this.normal_time);
        dest.writeString(this.weekend_time);
        dest.writeString(this.operation_time);
        dest.writeString(this.remark);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeStringList(this.gallery);
        dest.writeInt(this.credit_card);
        dest.writeInt(this.wifi);
        dest.writeInt(this.parking);
    }

    public static final Parcelable.Creator<PhpLocationElement> CREATOR = new Parcelable.Creator<PhpLocationElement>() {
        @Override
        public PhpLocationElement createFromParcel(Parcel in) {
            return new PhpLocationElement(in);
        }

        @Override
        public PhpLocationElement[] newArray(int size) {
            return new PhpLocationElement[size];
        }
    };
}
