package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Response of the info module recommendation request.
 */
public class InfoModuleRecommandation implements Parcelable {
    public String ReturnCode;
    /** The editor's picks (articles, albums, videos). */
    public ArrayList<InfoModuleData> Data;

    public InfoModuleRecommandation() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InfoModuleRecommandation(Parcel in) {
        // ReturnCode comes first on both sides, ahead of the JSON text.
        this.ReturnCode = in.readString();
        // InfoModuleData is not Parcelable, so the picks travel as their JSON.
        this.Data = new Gson().fromJson(in.readString(), new TypeToken<ArrayList<InfoModuleData>>() { }.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // Gson writes a null Data as "null" and fromJson returns null for it, so null survives.
        // The TypeToken on the read side keeps the elements as InfoModuleData rather than generic
        // maps.
        dest.writeString(new Gson().toJson(this.Data));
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
