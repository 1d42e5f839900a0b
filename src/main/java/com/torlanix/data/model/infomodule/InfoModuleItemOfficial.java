/*
 * Describes one home page info module, with an int id plus a type description, title and picture
 * url, and parcels the four fields in one fixed order.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An info module of the home page: its type, title and picture.
 */
public class InfoModuleItemOfficial implements Parcelable {
    public int ModuleId;
    public String InfoModuleTypeDesc;
    public String ModuleTitle;
    public String MainPicURL;

    public InfoModuleItemOfficial() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfoModuleItemOfficial(Parcel in) {
        // The int is read first because writeToParcel writes it first; the three strings follow in
        // the same order.
        this.ModuleId = in.readInt();
        this.InfoModuleTypeDesc = in.readString();
        this.ModuleTitle = in.readString();
        this.MainPicURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ModuleId);
        // A new field needs its write added here and its read added at the same position in the
        // constructor, or every later field is read wrong.
        dest.writeString(this.InfoModuleTypeDesc);
        dest.writeString(this.ModuleTitle);
        dest.writeString(this.MainPicURL);
    }

    public static final Parcelable.Creator<InfoModuleItemOfficial> CREATOR = new Parcelable.Creator<InfoModuleItemOfficial>() {
        @Override
        public InfoModuleItemOfficial createFromParcel(Parcel in) {
            return new InfoModuleItemOfficial(in);
        }

        @Override
        public InfoModuleItemOfficial[] newArray(int size) {
            return new InfoModuleItemOfficial[size];
        }
    };
}
