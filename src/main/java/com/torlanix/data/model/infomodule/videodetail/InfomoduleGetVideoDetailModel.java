/*
 * Wraps the video detail reply's single Data object as a Parcelable. The whole parcel is one
 * nested parcelable, restored through the class loader and CREATOR of
 * InfomoduleGetVideoDetailDataModel.
 */
package com.torlanix.data.model.infomodule.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the video detail request.
 */
public class InfomoduleGetVideoDetailModel implements Parcelable {
    public InfomoduleGetVideoDetailDataModel Data;

    public InfomoduleGetVideoDetailModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleGetVideoDetailModel(Parcel in) {
        // readParcelable reads the class name that writeParcelable wrote and returns null when
        // Data was null on the writing side.
        this.Data = in.readParcelable(InfomoduleGetVideoDetailDataModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Data, flags);
    }

    public static final Parcelable.Creator<InfomoduleGetVideoDetailModel> CREATOR = new Parcelable.Creator<InfomoduleGetVideoDetailModel>() {
        @Override
        public InfomoduleGetVideoDetailModel createFromParcel(Parcel in) {
            return new InfomoduleGetVideoDetailModel(in);
        }

        @Override
        public InfomoduleGetVideoDetailModel[] newArray(int size) {
            return new InfomoduleGetVideoDetailModel[size];
        }
    };
}
