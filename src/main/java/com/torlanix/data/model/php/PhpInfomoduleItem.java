/*
 * Holds one info-module entry (its text fields, a string gallery, a shop part and a list of
 * sale-page entries) and moves it through a Parcel. Ints and strings go first, then the gallery as
 * a string list, the theme, the shop as a nested Parcelable and the items as a typed list. The
 * constructor reads them back in exactly this order.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One article, album or video of the PHP info module API.
 */
public class PhpInfomoduleItem implements Parcelable {
    public int id;
    public String type;
    public String title;
    public String subtitle;
    public String uuid;
    public String cliplink;
    public String introduction;
    public String published_date;
    public ArrayList<String> gallery;
    public String theme;
    public PhpInfomoduleShopElement shop;
    public ArrayList<PhpInfomoduleItemElement> items;

    public PhpInfomoduleItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpInfomoduleItem(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.uuid = in.readString();
        this.cliplink = in.readString();
        this.introduction = in.readString();
        this.published_date = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so after a round
        // trip gallery can be null as well as empty.
        this.gallery = in.createStringArrayList();
        this.theme = in.readString();
        this.shop = in.readParcelable(PhpInfomoduleShopElement.class.getClassLoader());
        // The element CREATOR is passed directly because writeTypedList stores no class names, so
        // the reader must supply the element type. A null list, written as length -1, comes back
        // as null.
        this.items = in.createTypedArrayList(PhpInfomoduleItemElement.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.uuid);
        dest.writeString(this.cliplink);
        dest.writeString(this.introduction);
        dest.writeString(this.published_date);
        dest.writeStringList(this.gallery);
        dest.writeString(this.theme);
        // shop goes through writeParcelable, which records its class name, while items goes
        // through writeTypedList, which does not. The reads in the constructor mirror this
        // difference.
        dest.writeParcelable(this.shop, flags);
        dest.writeTypedList(this.items);
    }

    public static final Parcelable.Creator<PhpInfomoduleItem> CREATOR = new Parcelable.Creator<PhpInfomoduleItem>() {
        @Override
        public PhpInfomoduleItem createFromParcel(Parcel in) {
            return new PhpInfomoduleItem(in);
        }

        @Override
        public PhpInfomoduleItem[] newArray(int size) {
            return new PhpInfomoduleItem[size];
        }
    };
}
