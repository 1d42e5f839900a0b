/*
 * Adds a clip link and an introduction to the common detail data parcelable. The parent's part is
 * written and read before these two strings, and ClipLink must come before Introduction on both
 * sides. Both are strings, so if one side swapped them nothing would fail, but their values would
 * be silently exchanged.
 */
package com.torlanix.data.model.infomodule.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;

/**
 * A video in detail: its clip link and introduction.
 */
public class InfomoduleGetVideoDetailDataModel extends InfomoduleCommonDetailDataModel {
    public String ClipLink;
    public String Introduction;

    public InfomoduleGetVideoDetailDataModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleGetVideoDetailDataModel(Parcel in) {
        // Consumes the parent's data first, matching the super.writeToParcel call at the start of
        // writeToParcel.
        super(in);
        this.ClipLink = in.readString();
        this.Introduction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.ClipLink);
        dest.writeString(this.Introduction);
    }

    public static final Parcelable.Creator<InfomoduleGetVideoDetailDataModel> CREATOR = new Parcelable.Creator<InfomoduleGetVideoDetailDataModel>() {
        @Override
        public InfomoduleGetVideoDetailDataModel createFromParcel(Parcel in) {
            return new InfomoduleGetVideoDetailDataModel(in);
        }

        @Override
        public InfomoduleGetVideoDetailDataModel[] newArray(int size) {
            return new InfomoduleGetVideoDetailDataModel[size];
        }
    };
}
