package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Response of the Facebook fan page feed request.
 */
public class FBContainer implements Parcelable {
    /** The posts of the page, newest first. */
    public ArrayList<FBData> data;

    public FBContainer() {
    }

    public ArrayList<FBData> getData() {
        return data;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FBContainer(Parcel in) {
        // FBData is not Parcelable, so the posts travel as their JSON.
        this.data = new Gson().fromJson(in.readString(), new TypeToken<ArrayList<FBData>>() { }.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes a null list as the text "null", which fromJson turns back into null, so a
        // missing list survives the trip. The TypeToken on the read side keeps the elements as
        // FBData rather than generic maps.
        dest.writeString(new Gson().toJson(this.data));
    }

    public static final Parcelable.Creator<FBContainer> CREATOR = new Parcelable.Creator<FBContainer>() {
        @Override
        public FBContainer createFromParcel(Parcel in) {
            return new FBContainer(in);
        }

        @Override
        public FBContainer[] newArray(int size) {
            return new FBContainer[size];
        }
    };
}
