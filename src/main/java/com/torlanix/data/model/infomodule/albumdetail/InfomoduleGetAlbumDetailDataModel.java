/*
 * Adds a Uuid, a list of picture urls and a background color to the common detail fields, and
 * extends the parent's parcel layout by appending these three fields after the parent's.
 */
package com.torlanix.data.model.infomodule.albumdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;

import java.util.ArrayList;

/**
 * An album in detail: its picture urls and background color.
 */
public class InfomoduleGetAlbumDetailDataModel extends InfomoduleCommonDetailDataModel {
    public String Uuid;
    public ArrayList<String> GalleryList;
    public String BackgroundColor;

    public InfomoduleGetAlbumDetailDataModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleGetAlbumDetailDataModel(Parcel in) {
        // Must run first, because the parent's fields sit at the start of the parcel, ahead of
        // Uuid, GalleryList and BackgroundColor.
        super(in);
        this.Uuid = in.readString();
        this.GalleryList = in.createStringArrayList();
        this.BackgroundColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.Uuid);
        dest.writeStringList(this.GalleryList);
        dest.writeString(this.BackgroundColor);
    }

    /**
     * Hides the parent's CREATOR. writeParcelable stores the runtime class name, so a nested album
     * is rebuilt by this creator as an album, not by the parent's creator.
     */
    public static final Parcelable.Creator<InfomoduleGetAlbumDetailDataModel> CREATOR = new Parcelable.Creator<InfomoduleGetAlbumDetailDataModel>() {
        @Override
        public InfomoduleGetAlbumDetailDataModel createFromParcel(Parcel in) {
            return new InfomoduleGetAlbumDetailDataModel(in);
        }

        @Override
        public InfomoduleGetAlbumDetailDataModel[] newArray(int size) {
            return new InfomoduleGetAlbumDetailDataModel[size];
        }
    };
}
