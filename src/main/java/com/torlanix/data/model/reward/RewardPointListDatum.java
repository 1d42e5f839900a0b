/*
 * Wraps a single typed list of RewardPointList entries and parcels it through writeTypedList and
 * createTypedArrayList, so the list is the whole parcel content.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The reward point activities of the shop.
 */
public class RewardPointListDatum implements Parcelable {
    /**
     * The field has the same name as the RewardPointList class, which is why the constructor
     * refers to the class by its full name.
     */
    public ArrayList<RewardPointList> RewardPointList;

    public RewardPointListDatum() {
    }

    public ArrayList<RewardPointList> getRewardPointLists() {
        return RewardPointList;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RewardPointListDatum(Parcel in) {
        // Inside this class the bare name RewardPointList resolves to the field, which has no
        // CREATOR. The fully qualified class name is therefore needed here.
        this.RewardPointList = in.createTypedArrayList(com.torlanix.data.model.reward.RewardPointList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.RewardPointList);
    }

    public static final Parcelable.Creator<RewardPointListDatum> CREATOR = new Parcelable.Creator<RewardPointListDatum>() {
        @Override
        public RewardPointListDatum createFromParcel(Parcel in) {
            return new RewardPointListDatum(in);
        }

        @Override
        public RewardPointListDatum[] newArray(int size) {
            return new RewardPointListDatum[size];
        }
    };
}
