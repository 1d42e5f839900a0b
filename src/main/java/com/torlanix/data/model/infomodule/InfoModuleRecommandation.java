package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the info module recommendation request.
 */
public class InfoModuleRecommandation implements Parcelable {
    public InfoModuleRecommandation() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfoModuleRecommandation(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<InfoModuleRecommandation> CREATOR = new Parcelable.Creator<InfoModuleRecommandation>() {
        @Override
        public InfoModuleRecommandation createFromParcel(Parcel in) {
            return new InfoModuleRecommandation(in);
        }

        @Override
        public InfoModuleRecommandation[] newArray(int size) {
            return new InfoModuleRecommandation[size];
        }
    };
}
