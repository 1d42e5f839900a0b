/*
 * Gathers a shop's introduction data and carries it across Android parcels: category id, note,
 * customer service code, coupon list and promotion list. The int and the two strings go first. The
 * two lists follow as typed lists, rebuilt through the CREATOR of ECouponDetail and of Promotion.
 */
package com.torlanix.data.model.shopinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

/**
 * Shop introduction: note, category, customer service code, coupons and promotions.
 */
public class ShopIntroduceEntity implements Parcelable {
    public int CategoryId;
    public String ShopNote;
    public String OnlineCRMCode;
    public ArrayList<ECouponDetail> ECouponList;
    public ArrayList<Promotion> PromotionList;

    public ShopIntroduceEntity() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShopIntroduceEntity(Parcel in) {
        this.CategoryId = in.readInt();
        this.ShopNote = in.readString();
        this.OnlineCRMCode = in.readString();
        // A list written as null reads back as null and an empty list reads back as empty, so
        // callers must handle both cases. Each element is rebuilt by its own type's
        // createFromParcel.
        this.ECouponList = in.createTypedArrayList(ECouponDetail.CREATOR);
        this.PromotionList = in.createTypedArrayList(Promotion.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CategoryId);
        dest.writeString(this.ShopNote);
        dest.writeString(this.OnlineCRMCode);
        // writeTypedList writes the size and then each element through that element's
        // writeToParcel. Each element class must therefore write exactly what its CREATOR reads,
        // or PromotionList after it is misread.
        dest.writeTypedList(this.ECouponList);
        dest.writeTypedList(this.PromotionList);
    }

    public static final Parcelable.Creator<ShopIntroduceEntity> CREATOR = new Parcelable.Creator<ShopIntroduceEntity>() {
        @Override
        public ShopIntroduceEntity createFromParcel(Parcel in) {
            return new ShopIntroduceEntity(in);
        }

        @Override
        public ShopIntroduceEntity[] newArray(int size) {
            return new ShopIntroduceEntity[size];
        }
    };
}
