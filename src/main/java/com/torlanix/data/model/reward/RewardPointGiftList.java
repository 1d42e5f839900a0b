/*
 * Holds one gift's name, image URL, point cost and two barcode strings. They are parcelled as two
 * strings, an int and two more strings, and the Parcel constructor reads them back in that order.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift of a reward point activity: the points it costs and its barcode.
 */
public class RewardPointGiftList implements Parcelable {
    public String Name;
    public String ImageUrl;
    /**
     * The point cost is an int, written with writeInt between the image URL and the barcode.
     * Reading it with readString instead would shift every later field.
     */
    public int Point;
    /**
     * BarCode and BarCodeTypeDef are kept as raw strings, and nothing here checks that they agree.
     */
    public String BarCode;
    public String BarCodeTypeDef;

    public RewardPointGiftList() {
    }

    public String getName() {
        return Name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getPoint() {
        return Point;
    }

    public String getBarCode() {
        return BarCode;
    }

    public String getBarCodeTypeDef() {
        return BarCodeTypeDef;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private RewardPointGiftList(Parcel in) {
        this.Name = in.readString();
        this.ImageUrl = in.readString();
        this.Point = in.readInt();
        this.BarCode = in.readString();
        this.BarCodeTypeDef = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.ImageUrl);
        dest.writeInt(this.Point);
        dest.writeString(this.BarCode);
        dest.writeString(this.BarCodeTypeDef);
    }

    public static final Parcelable.Creator<RewardPointGiftList> CREATOR = new Parcelable.Creator<RewardPointGiftList>() {
        @Override
        public RewardPointGiftList createFromParcel(Parcel in) {
            return new RewardPointGiftList(in);
        }

        @Override
        public RewardPointGiftList[] newArray(int size) {
            return new RewardPointGiftList[size];
        }
    };
}
