/*
 * Holds one delivery option as public fields and carries it between Android components through a
 * Parcel. writeToParcel and the private Parcel constructor must stay in step: an int, five
 * strings, then two doubles. Adding, removing or reordering a field means editing both methods at
 * the same position.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delivery type of a cart or cart item, with its shipping fee rule.
 */
public class ShoppingCartDeliveryType implements Parcelable {
    public int Id;
    public String TypeName;
    public String DeliveryTypeDef;
    public String DeliveryTypeDefGroup;
    public String DisplayTypeNameForApp;
    public String FeeTypeDef;
    public double Fee;
    public double OverPrice;

    public ShoppingCartDeliveryType() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartDeliveryType(Parcel in) {
        this.Id = in.readInt();
        this.TypeName = in.readString();
        this.DeliveryTypeDef = in.readString();
        this.DeliveryTypeDefGroup = in.readString();
        this.DisplayTypeNameForApp = in.readString();
        this.FeeTypeDef = in.readString();
        this.Fee = in.readDouble();
        this.OverPrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written first and read first. A mismatch at any later step shifts every read after
        // it. For example, swapping the Fee and OverPrice writes here would silently swap their
        // values after a round trip.
        dest.writeInt(this.Id);
        dest.writeString(this.TypeName);
        dest.writeString(this.DeliveryTypeDef);
        dest.writeString(this.DeliveryTypeDefGroup);
        dest.writeString(this.DisplayTypeNameForApp);
        dest.writeString(this.FeeTypeDef);
        dest.writeDouble(this.Fee);
        dest.writeDouble(this.OverPrice);
    }

    public static final Parcelable.Creator<ShoppingCartDeliveryType> CREATOR = new Parcelable.Creator<ShoppingCartDeliveryType>() {
        @Override
        public ShoppingCartDeliveryType createFromParcel(Parcel in) {
            return new ShoppingCartDeliveryType(in);
        }

        @Override
        public ShoppingCartDeliveryType[] newArray(int size) {
            return new ShoppingCartDeliveryType[size];
        }
    };
}
