/*
 * One item of a layout template: display text and link, a display definition, sort order, price
 * and picture height, plus a nested picture and a nested target. writeToParcel writes the strings
 * and primitives first and the two nested parcelables last, and the private constructor follows
 * that sequence exactly. LayoutTemplateCodeAndData reads lists of these through CREATOR.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Item of a layout template: a banner, picture, text or product and where it leads.
 */
public class LayoutTemplateData implements Parcelable {
    public String Title;
    public String Link;
    public String DisplayDef;
    public int Order;
    public double Price;
    public int PicHeight;
    public LayoutPicturePath PicturePath;
    public LayoutTargetInfo TargetInfo;

    public LayoutTemplateData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LayoutTemplateData(Parcel in) {
        this.Title = in.readString();
        this.Link = in.readString();
        this.DisplayDef = in.readString();
        this.Order = in.readInt();
        // Read as a double to match writeDouble; reading any other type here would shift every
        // later field.
        this.Price = in.readDouble();
        this.PicHeight = in.readInt();
        // Each nested object is preceded in the parcel by its class name, so a null PicturePath or
        // TargetInfo comes back as null.
        this.PicturePath = in.readParcelable(LayoutPicturePath.class.getClassLoader());
        this.TargetInfo = in.readParcelable(LayoutTargetInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.Link);
        dest.writeString(this.DisplayDef);
        dest.writeInt(this.Order);
        dest.writeDouble(this.Price);
        dest.writeInt(this.PicHeight);
        dest.writeParcelable(this.PicturePath, flags);
        dest.writeParcelable(this.TargetInfo, flags);
    }

    public static final Parcelable.Creator<LayoutTemplateData> CREATOR = new Parcelable.Creator<LayoutTemplateData>() {
        @Override
        public LayoutTemplateData createFromParcel(Parcel in) {
            return new LayoutTemplateData(in);
        }

        @Override
        public LayoutTemplateData[] newArray(int size) {
            return new LayoutTemplateData[size];
        }
    };
}
