/*
 * Extends the common detail data parcelable with three string fields for an article. Writing and
 * reading both defer to the parent first, so the parent's part of the parcel always comes before
 * Uuid, ImageUrl and Introduction. Both sides must keep the same order, or the strings land in the
 * wrong fields.
 */
package com.torlanix.data.model.infomodule.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;

/**
 * An article in detail.
 */
public class InfomoduleGetArticleDetailDataModel extends InfomoduleCommonDetailDataModel {
    public String Uuid;
    public String ImageUrl;
    public String Introduction;

    public InfomoduleGetArticleDetailDataModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfomoduleGetArticleDetailDataModel(Parcel in) {
        // Must run first, because writeToParcel lets the parent write its data before this class
        // writes its own strings.
        super(in);
        this.Uuid = in.readString();
        this.ImageUrl = in.readString();
        this.Introduction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.Uuid);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.Introduction);
    }

    public static final Parcelable.Creator<InfomoduleGetArticleDetailDataModel> CREATOR = new Parcelable.Creator<InfomoduleGetArticleDetailDataModel>() {
        @Override
        public InfomoduleGetArticleDetailDataModel createFromParcel(Parcel in) {
            return new InfomoduleGetArticleDetailDataModel(in);
        }

        @Override
        public InfomoduleGetArticleDetailDataModel[] newArray(int size) {
            return new InfomoduleGetArticleDetailDataModel[size];
        }
    };
}
