/*
 * Pairs a SKU id with its selling quantity and carries both across Android parcels as two ints, id
 * first.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stock of one SKU, from the selling quantity API.
 */
public class SellingQty implements Parcelable {
    public int SaleProductSKUId;
    public int SellingQty;

    public SellingQty() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SellingQty(Parcel in) {
        this.SaleProductSKUId = in.readInt();
        // Both values are ints, so reading them in the other order would exchange the id and the
        // quantity without any error.
        this.SellingQty = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SaleProductSKUId);
        dest.writeInt(this.SellingQty);
    }

    public static final Parcelable.Creator<SellingQty> CREATOR = new Parcelable.Creator<SellingQty>() {
        @Override
        public SellingQty createFromParcel(Parcel in) {
            return new SellingQty(in);
        }

        @Override
        public SellingQty[] newArray(int size) {
            return new SellingQty[size];
        }
    };
}
