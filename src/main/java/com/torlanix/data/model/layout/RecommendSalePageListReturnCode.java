/*
 * Carries the recommended sale page list reply as a list of SalePageShort entries, parcelled as a
 * typed list. SalePageShort's own writeToParcel writes each entry, and SalePageShort.CREATOR
 * rebuilds it, so the two classes must agree on that format.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * Reply of the official recommended sale page list.
 */
public class RecommendSalePageListReturnCode implements Parcelable {
    public ArrayList<SalePageShort> Data;

    public RecommendSalePageListReturnCode() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RecommendSalePageListReturnCode(Parcel in) {
        // A null Data round-trips as null, and an empty list as an empty list.
        this.Data = in.createTypedArrayList(SalePageShort.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.Data);
    }

    public static final Parcelable.Creator<RecommendSalePageListReturnCode> CREATOR = new Parcelable.Creator<RecommendSalePageListReturnCode>() {
        @Override
        public RecommendSalePageListReturnCode createFromParcel(Parcel in) {
            return new RecommendSalePageListReturnCode(in);
        }

        @Override
        public RecommendSalePageListReturnCode[] newArray(int size) {
            return new RecommendSalePageListReturnCode[size];
        }
    };
}
