/*
 * Wraps the album detail reply around one Data object so it can travel between Android components
 * as a Parcelable. The parcel holds only that nested parcelable. writeToParcel writes it, and the
 * private constructor reads it back when CREATOR is asked to rebuild an instance.
 */
package com.torlanix.data.model.infomodule.albumdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the album detail request.
 */
public class InfomoduleGetAlbumDetailModel implements Parcelable {
    /**
     * May be null: writeParcelable then writes a null marker, and readParcelable restores null on
     * the other side.
     */
    public InfomoduleGetAlbumDetailDataModel Data;

    public InfomoduleGetAlbumDetailModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleGetAlbumDetailModel(Parcel in) {
        this.Data = in.readParcelable(InfomoduleGetAlbumDetailDataModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Data, flags);
    }

    public static final Parcelable.Creator<InfomoduleGetAlbumDetailModel> CREATOR = new Parcelable.Creator<InfomoduleGetAlbumDetailModel>() {
        @Override
        public InfomoduleGetAlbumDetailModel createFromParcel(Parcel in) {
            return new InfomoduleGetAlbumDetailModel(in);
        }

        @Override
        public InfomoduleGetAlbumDetailModel[] newArray(int size) {
            return new InfomoduleGetAlbumDetailModel[size];
        }
    };
}
