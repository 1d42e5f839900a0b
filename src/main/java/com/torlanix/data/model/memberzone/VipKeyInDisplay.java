/*
 * Holds the drop-down choices of a member form field and parcels them as a typed list of
 * VipKeyInDropDownEntity. The getter and setter pass the list reference itself, so callers share
 * the same list object with this instance.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * How a member form field is entered: the choices of its drop-down.
 */
public class VipKeyInDisplay implements Parcelable {
    public ArrayList<VipKeyInDropDownEntity> DropDownEntities;

    public VipKeyInDisplay() {
    }

    public ArrayList<VipKeyInDropDownEntity> getDropDownEntities() {
        return DropDownEntities;
    }

    /**
     * Replaces the list reference. If null is passed, a later writeToParcel records a null list.
     */
    public void setDropDownEntities(ArrayList<VipKeyInDropDownEntity> dropDownEntities) {
        this.DropDownEntities = dropDownEntities;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private VipKeyInDisplay(Parcel in) {
        // VipKeyInDropDownEntity.CREATOR rebuilds each entry.
        this.DropDownEntities = in.createTypedArrayList(VipKeyInDropDownEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.DropDownEntities);
    }

    public static final Parcelable.Creator<VipKeyInDisplay> CREATOR = new Parcelable.Creator<VipKeyInDisplay>() {
        @Override
        public VipKeyInDisplay createFromParcel(Parcel in) {
            return new VipKeyInDisplay(in);
        }

        @Override
        public VipKeyInDisplay[] newArray(int size) {
            return new VipKeyInDisplay[size];
        }
    };
}
