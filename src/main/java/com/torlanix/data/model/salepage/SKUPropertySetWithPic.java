package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SKU of a sale page together with the picture chosen for it.
 */
public class SKUPropertySetWithPic extends SKUPropertySet {
    public String PicUrl;

    public SKUPropertySetWithPic() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SKUPropertySetWithPic(Parcel in) {
        // The base fields must be read first, because writeToParcel calls super before writing
        // PicUrl.
        super(in);
        this.PicUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // PicUrl is written only after the five base fields.
        dest.writeString(this.PicUrl);
    }

    /**
     * This CREATOR builds the subclass. The base class's CREATOR would build a plain
     * SKUPropertySet.
     */
    public static final Parcelable.Creator<SKUPropertySetWithPic> CREATOR = new Parcelable.Creator<SKUPropertySetWithPic>() {
        @Override
        public SKUPropertySetWithPic createFromParcel(Parcel in) {
            return new SKUPropertySetWithPic(in);
        }

        @Override
        public SKUPropertySetWithPic[] newArray(int size) {
            return new SKUPropertySetWithPic[size];
        }
    };
}
