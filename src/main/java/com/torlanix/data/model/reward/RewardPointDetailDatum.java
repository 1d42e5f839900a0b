/*
 * Describes one reward point activity: an id, several text and date strings, and two typed lists
 * of gifts and stores. writeToParcel writes the int, then eight strings, then the two lists. The
 * private Parcel constructor reads them back in the same order, handing each list element to
 * RewardPointGiftList.CREATOR or RewardPointStoreList.CREATOR. The getters return the fields
 * directly, so callers receive the same list objects this instance holds.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A reward point activity in detail: its periods, texts, gifts and stores.
 */
public class RewardPointDetailDatum implements Parcelable {
    public int Id;
    public String Name;
    public String Description;
    public String Note;
    /**
     * The four dates are plain strings. Nothing here parses or compares them, so their format is
     * whatever was stored.
     */
    public String StartDate;
    public String EndDate;
    public String ExchangeStartDate;
    public String ExchangeEndDate;
    public ArrayList<RewardPointGiftList> RewardPointGiftLists;
    public ArrayList<RewardPointStoreList> RewardPointStoreLists;

    public RewardPointDetailDatum() {
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getNote() {
        return Note;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getExchangeStartDate() {
        return ExchangeStartDate;
    }

    public String getExchangeEndDate() {
        return ExchangeEndDate;
    }

    /**
     * Returns the held list itself, not a copy, so any change a caller makes is visible here. It
     * is null after the round trip of a null list.
     */
    public ArrayList<RewardPointGiftList> getRewardPointGiftLists() {
        return RewardPointGiftLists;
    }

    public ArrayList<RewardPointStoreList> getRewardPointStoreLists() {
        return RewardPointStoreLists;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RewardPointDetailDatum(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.Description = in.readString();
        this.Note = in.readString();
        this.StartDate = in.readString();
        this.EndDate = in.readString();
        this.ExchangeStartDate = in.readString();
        this.ExchangeEndDate = in.readString();
        // The gift list must be read before the store list, matching the write order. Swapping
        // either side would hand store data to the gift creator.
        this.RewardPointGiftLists = in.createTypedArrayList(RewardPointGiftList.CREATOR);
        this.RewardPointStoreLists = in.createTypedArrayList(RewardPointStoreList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Description);
        dest.writeString(this.Note);
        dest.writeString(this.StartDate);
        dest.writeString(this.EndDate);
        dest.writeString(this.ExchangeStartDate);
        dest.writeString(this.ExchangeEndDate);
        dest.writeTypedList(this.RewardPointGiftLists);
        dest.writeTypedList(this.RewardPointStoreLists);
    }

    public static final Parcelable.Creator<RewardPointDetailDatum> CREATOR = new Parcelable.Creator<RewardPointDetailDatum>() {
        @Override
        public RewardPointDetailDatum createFromParcel(Parcel in) {
            return new RewardPointDetailDatum(in);
        }

        @Override
        public RewardPointDetailDatum[] newArray(int size) {
            return new RewardPointDetailDatum[size];
        }
    };
}
