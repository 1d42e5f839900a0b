/*
 * Holds a shop promotion and moves it through a Parcel: its id, title, condition types, detail,
 * rule strings, start and end times (each both as a TorlanixDate and as text), free gifts and
 * target ids. Each field type uses its matching Parcel call: a string array for Rules, nested
 * Parcelables for the two dates, a typed list for FreeGifts and a generic list for
 * PromotionTargetList. The constructor reads them back in the same order.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;

/**
 * Shop promotion: its kind, rules, period and free gifts.
 */
public class Promotion implements Parcelable {
    public int Id;
    public String Title;
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public String Detail;
    public String[] Rules;
    public TorlanixDate StartTime;
    public TorlanixDate EndTime;
    public String StartTimeText;
    public String EndTimeText;
    public ArrayList<FreeGift> FreeGifts;
    public ArrayList<Long> PromotionTargetList;

    public Promotion() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private Promotion(Parcel in) {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.PromotionConditionType = in.readString();
        this.PromotionConditionDiscountType = in.readString();
        this.Detail = in.readString();
        // createStringArray returns null when writeStringArray was given null, so Rules can be
        // null after a round trip.
        this.Rules = in.createStringArray();
        this.StartTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.EndTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.StartTimeText = in.readString();
        this.EndTimeText = in.readString();
        this.FreeGifts = in.createTypedArrayList(FreeGift.CREATOR);
        // readArrayList reads what writeList wrote, with each value tagged by its type, so the
        // Long ids keep their full 64-bit values; for example, 3000000000 stays intact.
        this.PromotionTargetList = in.readArrayList(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.PromotionConditionType);
        dest.writeString(this.PromotionConditionDiscountType);
        dest.writeString(this.Detail);
        dest.writeStringArray(this.Rules);
        // Both TorlanixDate fields go through writeParcelable, which records their class name and
        // lets them write their own fields.
        dest.writeParcelable(this.StartTime, flags);
        dest.writeParcelable(this.EndTime, flags);
        dest.writeString(this.StartTimeText);
        dest.writeString(this.EndTimeText);
        dest.writeTypedList(this.FreeGifts);
        dest.writeList(this.PromotionTargetList);
    }

    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
