/*
 * Holds one ranked sale page (its id, title, picture, price and the isFav flag) and parcels these
 * as a long, two strings, a double and an int, in that order. SaleRanking rebuilds a list of them
 * through this CREATOR.
 */
package com.torlanix.data.model.ranking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sale page in the hot sale ranking; isFav is set by the app.
 */
public class SaleRankingData implements Parcelable {
    public long HotSaleRanking_SalePageId;
    public String HotSaleRanking_SalePageTitle;
    public String HotSaleRanking_PicUrl;
    public double HotSaleRanking_Price;
    public boolean isFav;

    public SaleRankingData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SaleRankingData(Parcel in) {
        // The id is a long, so it is read with readLong; a page id such as 5000000000, which is
        // above the int range, survives the round trip.
        this.HotSaleRanking_SalePageId = in.readLong();
        this.HotSaleRanking_SalePageTitle = in.readString();
        this.HotSaleRanking_PicUrl = in.readString();
        this.HotSaleRanking_Price = in.readDouble();
        // isFav is written into the parcel along with the other fields, so its value survives the
        // round trip. Only a stored 1 reads back as true.
        this.isFav = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.HotSaleRanking_SalePageId);
        dest.writeString(this.HotSaleRanking_SalePageTitle);
        dest.writeString(this.HotSaleRanking_PicUrl);
        dest.writeDouble(this.HotSaleRanking_Price);
        // Written as 1 for true and 0 for false, as the last field, matching the constructor's
        // final read.
        dest.writeInt(this.isFav ? 1 : 0);
    }

    public static final Parcelable.Creator<SaleRankingData> CREATOR = new Parcelable.Creator<SaleRankingData>() {
        @Override
        public SaleRankingData createFromParcel(Parcel in) {
            return new SaleRankingData(in);
        }

        @Override
        public SaleRankingData[] newArray(int size) {
            return new SaleRankingData[size];
        }
    };
}
