/*
 * Models one member form field with its names, hint, value, four flags and an optional drop-down
 * description, and flattens all of it into a Parcel. Only Value and Display have setters, so they
 * are the parts that can be changed through methods after the field is built; the rest are read
 * through getters. The four flags pass through the Parcel as ints, and Display passes as a nested
 * Parcelable.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One field of the member form (ColumnName like "Email", "CellPhone", "LocationState"), with its
 * label, hint, current value, flags and, for choice fields, its drop-down.
 */
public class VipMemberItemCommon implements Parcelable {
    public String ColumnName;
    public String CustomName;
    public String ColumnHint;
    public String Value;
    /**
     * The four flags are false until parsing or a direct write sets them.
     */
    public boolean IsRequire;
    public boolean IsUsing;
    public boolean IsBound;
    public boolean IsReadOnly;
    /**
     * Display is null unless it is set, and it is written as a nested Parcelable.
     */
    public VipKeyInDisplay Display;

    public VipMemberItemCommon() {
    }

    public String getColumnName() {
        return ColumnName;
    }

    public String getCustomName() {
        return CustomName;
    }

    public String getColumnHint() {
        return ColumnHint;
    }

    public String getValue() {
        return Value;
    }

    public boolean isIsRequire() {
        return IsRequire;
    }

    public boolean isIsUsing() {
        return IsUsing;
    }

    public boolean isIsBound() {
        return IsBound;
    }

    public boolean isIsReadOnly() {
        return IsReadOnly;
    }

    public VipKeyInDisplay getDisplay() {
        return Display;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public void setDisplay(VipKeyInDisplay display) {
        this.Display = display;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private VipMemberItemCommon(Parcel in) {
        this.ColumnName = in.readString();
        this.CustomName = in.readString();
        this.ColumnHint = in.readString();
        this.Value = in.readString();
        // Each flag is stored as an int. 1 reads back as true and any other value as false, so
        // true written as 1 and false written as 0 round-trip exactly.
        this.IsRequire = in.readInt() == 1;
        this.IsUsing = in.readInt() == 1;
        this.IsBound = in.readInt() == 1;
        this.IsReadOnly = in.readInt() == 1;
        // Display comes last, after the four ints. Its class loader lets readParcelable find
        // VipKeyInDisplay, and a null Display reads back as null.
        this.Display = in.readParcelable(VipKeyInDisplay.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ColumnName);
        dest.writeString(this.CustomName);
        dest.writeString(this.ColumnHint);
        dest.writeString(this.Value);
        // The flags go in the order IsRequire, IsUsing, IsBound, IsReadOnly on both sides. Every
        // slot is an int, so reordering one side would swap flags without any error.
        dest.writeInt(this.IsRequire ? 1 : 0);
        dest.writeInt(this.IsUsing ? 1 : 0);
        dest.writeInt(this.IsBound ? 1 : 0);
        dest.writeInt(this.IsReadOnly ? 1 : 0);
        dest.writeParcelable(this.Display, flags);
    }

    public static final Parcelable.Creator<VipMemberItemCommon> CREATOR = new Parcelable.Creator<VipMemberItemCommon>() {
        @Override
        public VipMemberItemCommon createFromParcel(Parcel in) {
            return new VipMemberItemCommon(in);
        }

        @Override
        public VipMemberItemCommon[] newArray(int size) {
            return new VipMemberItemCommon[size];
        }
    };
}
