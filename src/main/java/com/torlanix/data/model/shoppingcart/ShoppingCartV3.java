/*
 * Wraps a reply's return code, message and cart data and passes them through a Parcel in that
 * order: two strings, then the nested ShoppingCartData as a Parcelable.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shopping cart reply: return code, message and the cart data.
 */
public class ShoppingCartV3 implements Parcelable {
    public String ReturnCode;
    public String Message;
    public ShoppingCartData Data;

    public ShoppingCartV3() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartV3(Parcel in) {
        this.ReturnCode = in.readString();
        this.Message = in.readString();
        // readParcelable reads the class name that writeParcelable wrote and loads it with this
        // class loader to find its creator. A null Data that was written comes back as null.
        this.Data = in.readParcelable(ShoppingCartData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeString(this.Message);
        dest.writeParcelable(this.Data, flags);
    }

    public static final Parcelable.Creator<ShoppingCartV3> CREATOR = new Parcelable.Creator<ShoppingCartV3>() {
        @Override
        public ShoppingCartV3 createFromParcel(Parcel in) {
            return new ShoppingCartV3(in);
        }

        @Override
        public ShoppingCartV3[] newArray(int size) {
            return new ShoppingCartV3[size];
        }
    };
}
