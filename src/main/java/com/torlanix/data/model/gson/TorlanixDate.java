package com.torlanix.data.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Web API date. The API sends dates as "/Date(1400000000000)/" (milliseconds since the epoch);
 * TorlanixDateDeserializer keeps the number as text, which getTime returns.
 */
public class TorlanixDate implements Parcelable {
    /**
     * Text, not a long. Callers parse it, for example Long.parseLong("1400000000000"), and must
     * allow for null.
     */
    public String Time;

    public TorlanixDate() {}

    public TorlanixDate(String time) {
        // Stores the text as given, with no check that it holds digits.
        this.Time = time;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private TorlanixDate(Parcel in) {
        // A null Time round trips as null.
        this.Time = in.readString();
    }

    /**
     * Milliseconds since the epoch as text, for example "1400000000000".
     */
    public String getTime() {
        return this.Time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Time);
    }

    public static final Parcelable.Creator<TorlanixDate> CREATOR = new Parcelable.Creator<TorlanixDate>() {
        @Override
        public TorlanixDate createFromParcel(Parcel in) {
            return new TorlanixDate(in);
        }

        @Override
        public TorlanixDate[] newArray(int size) {
            return new TorlanixDate[size];
        }
    };
}
