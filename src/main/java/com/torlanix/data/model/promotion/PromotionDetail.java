/*
 * Pairs a Promotion with the short sale pages it targets and parcels both: the promotion as a
 * nested Parcelable and the pages as a typed list rebuilt with SalePageShort's CREATOR.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * Promotion detail reply: the promotion and its target sale pages.
 */
public class PromotionDetail implements Parcelable {
    public Promotion PromotionDetail;
    public ArrayList<SalePageShort> TargetSalePageList;

    public PromotionDetail() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PromotionDetail(Parcel in) {
        // The field has the same name as the class, and this. makes clear that the field is being
        // assigned. A promotion written as null reads back as null.
        this.PromotionDetail = in.readParcelable(Promotion.class.getClassLoader());
        // SalePageShort.CREATOR is required because writeTypedList stores no class names. A list
        // written as null reads back as null.
        this.TargetSalePageList = in.createTypedArrayList(SalePageShort.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.PromotionDetail, flags);
        dest.writeTypedList(this.TargetSalePageList);
    }

    public static final Parcelable.Creator<PromotionDetail> CREATOR = new Parcelable.Creator<PromotionDetail>() {
        @Override
        public PromotionDetail createFromParcel(Parcel in) {
            return new PromotionDetail(in);
        }

        @Override
        public PromotionDetail[] newArray(int size) {
            return new PromotionDetail[size];
        }
    };
}
