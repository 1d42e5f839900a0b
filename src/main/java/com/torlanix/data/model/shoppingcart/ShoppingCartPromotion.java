/*
 * Holds a cart promotion's id, titles, a sold-out flag and its list of conditions, and moves them
 * through a Parcel. The order is an int, three strings, the flag as an int, then the typed
 * condition list, and the write and read sides must match.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Promotion applied to a cart, with its conditions.
 */
public class ShoppingCartPromotion implements Parcelable {
    public int Id;
    public String Title;
    public String PromotionTypeTitle;
    public String DiscountTitle;
    public boolean IsShowFreeGiftSoldOut;
    public ArrayList<ShoppingCartCondition> Conditions;

    public ShoppingCartPromotion() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartPromotion(Parcel in) {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.PromotionTypeTitle = in.readString();
        this.DiscountTitle = in.readString();
        // Booleans go through the Parcel as 1 or 0; any value other than 1 reads back as false.
        this.IsShowFreeGiftSoldOut = in.readInt() == 1;
        this.Conditions = in.createTypedArrayList(ShoppingCartCondition.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.PromotionTypeTitle);
        dest.writeString(this.DiscountTitle);
        dest.writeInt(this.IsShowFreeGiftSoldOut ? 1 : 0);
        // writeTypedList writes each element's fields without its class name. Every entry must
        // therefore be a ShoppingCartCondition so its CREATOR can read it back, and a null list
        // reads back as null.
        dest.writeTypedList(this.Conditions);
    }

    public static final Parcelable.Creator<ShoppingCartPromotion> CREATOR = new Parcelable.Creator<ShoppingCartPromotion>() {
        @Override
        public ShoppingCartPromotion createFromParcel(Parcel in) {
            return new ShoppingCartPromotion(in);
        }

        @Override
        public ShoppingCartPromotion[] newArray(int size) {
            return new ShoppingCartPromotion[size];
        }
    };
}
