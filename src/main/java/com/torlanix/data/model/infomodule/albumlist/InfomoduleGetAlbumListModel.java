/*
 * Parcelable for the album list reply with no fields, so writeToParcel puts nothing in the parcel
 * and the private constructor reads nothing back. CREATOR must still exist, because Parcel looks
 * up that static field by name when it rebuilds an instance.
 */
package com.torlanix.data.model.infomodule.albumlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the album list request.
 */
public class InfomoduleGetAlbumListModel implements Parcelable {
    public InfomoduleGetAlbumListModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleGetAlbumListModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<InfomoduleGetAlbumListModel> CREATOR = new Parcelable.Creator<InfomoduleGetAlbumListModel>() {
        @Override
        public InfomoduleGetAlbumListModel createFromParcel(Parcel in) {
            return new InfomoduleGetAlbumListModel(in);
        }

        @Override
        public InfomoduleGetAlbumListModel[] newArray(int size) {
            return new InfomoduleGetAlbumListModel[size];
        }
    };
}
