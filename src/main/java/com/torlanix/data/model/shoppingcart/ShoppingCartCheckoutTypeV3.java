/*
 * Describes one checkout choice of a cart by a type code, a display name and a delivery type
 * group, and carries it across Android parcels as three strings. ShoppingCartData holds these both
 * in a list and as the selected entry.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Checkout type offered for a cart, such as credit card or store pickup.
 */
public class ShoppingCartCheckoutTypeV3 implements Parcelable {
    public String Type;
    public String DisplayName;
    public String DeliveryTypeDefGroup;

    public ShoppingCartCheckoutTypeV3() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartCheckoutTypeV3(Parcel in) {
        this.Type = in.readString();
        this.DisplayName = in.readString();
        this.DeliveryTypeDefGroup = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three fields are strings, so the order here and in the private constructor has to be
        // kept in step by hand. A mismatch still runs but moves values into the wrong fields.
        dest.writeString(this.Type);
        dest.writeString(this.DisplayName);
        dest.writeString(this.DeliveryTypeDefGroup);
    }

    public static final Parcelable.Creator<ShoppingCartCheckoutTypeV3> CREATOR = new Parcelable.Creator<ShoppingCartCheckoutTypeV3>() {
        @Override
        public ShoppingCartCheckoutTypeV3 createFromParcel(Parcel in) {
            return new ShoppingCartCheckoutTypeV3(in);
        }

        @Override
        public ShoppingCartCheckoutTypeV3[] newArray(int size) {
            return new ShoppingCartCheckoutTypeV3[size];
        }
    };
}
