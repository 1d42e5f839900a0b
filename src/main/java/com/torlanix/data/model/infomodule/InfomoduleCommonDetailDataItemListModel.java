/*
 * Describes one sale page listed under an info module entry, with its id, title, picture url and
 * price, and parcels them in one fixed order that the private constructor reads back.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sale page listed under an info module entry.
 */
public class InfomoduleCommonDetailDataItemListModel implements Parcelable {
    public int SalePageId;
    public String Title;
    public String PicUrl;
    /**
     * Held as a double, so a price such as 19.9 is stored as the nearest binary value, not as an
     * exact decimal.
     */
    public double Price;

    public InfomoduleCommonDetailDataItemListModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleCommonDetailDataItemListModel(Parcel in) {
        this.SalePageId = in.readInt();
        this.Title = in.readString();
        this.PicUrl = in.readString();
        // readDouble must match the writeDouble that comes last in writeToParcel; reading it as
        // another type or out of order would shift the values read.
        this.Price = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SalePageId);
        dest.writeString(this.Title);
        dest.writeString(this.PicUrl);
        dest.writeDouble(this.Price);
    }

    public static final Parcelable.Creator<InfomoduleCommonDetailDataItemListModel> CREATOR = new Parcelable.Creator<InfomoduleCommonDetailDataItemListModel>() {
        @Override
        public InfomoduleCommonDetailDataItemListModel createFromParcel(Parcel in) {
            return new InfomoduleCommonDetailDataItemListModel(in);
        }

        @Override
        public InfomoduleCommonDetailDataItemListModel[] newArray(int size) {
            return new InfomoduleCommonDetailDataItemListModel[size];
        }
    };
}
