/*
 * Holds one listed activity: an id, a name, an image URL and three date strings. It parcels the id
 * as an int and then the five strings, and the private Parcel constructor reads them in that same
 * order. RewardPointListDatum holds many of these in a typed list.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reward point activity of the shop, as listed.
 */
public class RewardPointList implements Parcelable {
    public int Id;
    public String Name;
    public String ImageUrl;
    public String StartDate;
    public String EndDate;
    /**
     * Unlike RewardPointDetailDatum, this class holds only the exchange end date, so an entry on
     * its own carries no exchange start.
     */
    public String ExchangeEndDate;

    public RewardPointList() {
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getExchangeEndDate() {
        return ExchangeEndDate;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RewardPointList(Parcel in) {
        // Id is the only int and comes first on both sides. Every string after it depends on that
        // position.
        this.Id = in.readInt();
        this.Name = in.readString();
        this.ImageUrl = in.readString();
        this.StartDate = in.readString();
        this.EndDate = in.readString();
        this.ExchangeEndDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.StartDate);
        dest.writeString(this.EndDate);
        dest.writeString(this.ExchangeEndDate);
    }

    public static final Parcelable.Creator<RewardPointList> CREATOR = new Parcelable.Creator<RewardPointList>() {
        @Override
        public RewardPointList createFromParcel(Parcel in) {
            return new RewardPointList(in);
        }

        @Override
        public RewardPointList[] newArray(int size) {
            return new RewardPointList[size];
        }
    };
}
