/*
 * Wraps the article detail reply's Data object so it can be passed between Android components.
 * writeParcelable records the runtime class name with the content, and readParcelable uses that
 * name to find the class's CREATOR. Data therefore comes back as
 * InfomoduleGetArticleDetailDataModel, including the part its parent writes.
 */
package com.torlanix.data.model.infomodule.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the article detail request.
 */
public class InfomoduleGetArticleDetailModel implements Parcelable {
    public InfomoduleGetArticleDetailDataModel Data;

    public InfomoduleGetArticleDetailModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleGetArticleDetailModel(Parcel in) {
        // The class loader lets Parcel load the class named in the parcel, and a null Data
        // round-trips as null.
        this.Data = in.readParcelable(InfomoduleGetArticleDetailDataModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Data, flags);
    }

    public static final Parcelable.Creator<InfomoduleGetArticleDetailModel> CREATOR = new Parcelable.Creator<InfomoduleGetArticleDetailModel>() {
        @Override
        public InfomoduleGetArticleDetailModel createFromParcel(Parcel in) {
            return new InfomoduleGetArticleDetailModel(in);
        }

        @Override
        public InfomoduleGetArticleDetailModel[] newArray(int size) {
            return new InfomoduleGetArticleDetailModel[size];
        }
    };
}
