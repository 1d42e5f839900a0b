/*
 * Carries the hot-sale ranking list through a Parcel as a single typed list of SaleRankingData,
 * rebuilt on read with that class's CREATOR.
 */
package com.torlanix.data.model.ranking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Hot sale ranking reply.
 */
public class SaleRanking implements Parcelable {
    public ArrayList<SaleRankingData> data;

    public SaleRanking() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SaleRanking(Parcel in) {
        this.data = in.createTypedArrayList(SaleRankingData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null data list is written as length -1 and read back as null, not as an empty list.
        dest.writeTypedList(this.data);
    }

    public static final Parcelable.Creator<SaleRanking> CREATOR = new Parcelable.Creator<SaleRanking>() {
        @Override
        public SaleRanking createFromParcel(Parcel in) {
            return new SaleRanking(in);
        }

        @Override
        public SaleRanking[] newArray(int size) {
            return new SaleRanking[size];
        }
    };
}
