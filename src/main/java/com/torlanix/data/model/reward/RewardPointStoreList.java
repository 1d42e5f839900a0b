/*
 * Holds one store name and parcels it as a single string, which the Parcel constructor reads back.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store taking part in a reward point activity.
 */
public class RewardPointStoreList implements Parcelable {
    public String LocationName;

    public RewardPointStoreList() {
    }

    public String getLocationName() {
        return LocationName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RewardPointStoreList(Parcel in) {
        // readString returns null when writeToParcel wrote a null name, so LocationName may be
        // null after a round trip.
        this.LocationName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // As the only value, it defines this class's entire parcel layout, which
        // RewardPointDetailDatum depends on when it reads its store list.
        dest.writeString(this.LocationName);
    }

    public static final Parcelable.Creator<RewardPointStoreList> CREATOR = new Parcelable.Creator<RewardPointStoreList>() {
        @Override
        public RewardPointStoreList createFromParcel(Parcel in) {
            return new RewardPointStoreList(in);
        }

        @Override
        public RewardPointStoreList[] newArray(int size) {
            return new RewardPointStoreList[size];
        }
    };
}
