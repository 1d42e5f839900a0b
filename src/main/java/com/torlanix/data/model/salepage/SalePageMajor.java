/*
 * Carries the SKU list and shipping settings of a sale page's major item across Android parcels.
 * The SKU list travels as a typed list that is rebuilt through SKUData.CREATOR. The two dates
 * follow as nested parcelables, then the shipping type as an int and the waiting days as a string.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;

/**
 * Major item of a sale page: its SKU dimensions and shipping setting.
 */
public class SalePageMajor implements Parcelable {
    public ArrayList<SKUData> SKUList;
    public int ShippingTypeDef;
    public TorlanixDate ShippingDate;
    public TorlanixDate ShippingEndDate;
    public String ShippingWaitingDays;

    public SalePageMajor() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageMajor(Parcel in) {
        // A null SKU list is written as -1 and comes back null here, not as an empty list.
        this.SKUList = in.createTypedArrayList(SKUData.CREATOR);
        this.ShippingTypeDef = in.readInt();
        // readParcelable looks up the class name that writeParcelable stored, so each date is read
        // with the loader of TorlanixDate. A date written as null comes back null.
        this.ShippingDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.ShippingEndDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.ShippingWaitingDays = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.SKUList);
        dest.writeInt(this.ShippingTypeDef);
        // flags is passed through so the nested dates are written in the same context as this
        // object.
        dest.writeParcelable(this.ShippingDate, flags);
        dest.writeParcelable(this.ShippingEndDate, flags);
        dest.writeString(this.ShippingWaitingDays);
    }

    public static final Parcelable.Creator<SalePageMajor> CREATOR = new Parcelable.Creator<SalePageMajor>() {
        @Override
        public SalePageMajor createFromParcel(Parcel in) {
            return new SalePageMajor(in);
        }

        @Override
        public SalePageMajor[] newArray(int size) {
            return new SalePageMajor[size];
        }
    };
}
