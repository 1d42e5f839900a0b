/*
 * Holds one drop-down option as two public strings, set through the setters or by direct field
 * writes, and flattens both into a Parcel so that CREATOR can rebuild the option wherever Android
 * asks for a Parcelable.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a member form drop-down: the text shown and the value sent.
 */
public class VipKeyInDropDownEntity implements Parcelable {
    public String Desc;
    public String Value;

    /**
     * Leaves both strings null until a setter or a direct field write fills them.
     */
    public VipKeyInDropDownEntity() {
    }

    public String getDesc() {
        return Desc;
    }

    public String getValue() {
        return Value;
    }

    public void setDesc(String desc) {
        this.Desc = desc;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private VipKeyInDropDownEntity(Parcel in) {
        this.Desc = in.readString();
        this.Value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Desc goes before Value, and the private constructor reads them in that same order.
        // Swapping one side would swap the two strings after unparceling, because a Parcel holds
        // no field names.
        dest.writeString(this.Desc);
        dest.writeString(this.Value);
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel hands the
     * Parcel to the private constructor, and newArray only allocates an array whose slots are
     * null.
     */
    public static final Parcelable.Creator<VipKeyInDropDownEntity> CREATOR = new Parcelable.Creator<VipKeyInDropDownEntity>() {
        @Override
        public VipKeyInDropDownEntity createFromParcel(Parcel in) {
            return new VipKeyInDropDownEntity(in);
        }

        @Override
        public VipKeyInDropDownEntity[] newArray(int size) {
            return new VipKeyInDropDownEntity[size];
        }
    };
}
