package com.torlanix.data.model.openapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Web API status at app start: "online", or the message to show otherwise.
 */
public class AppNotificationData implements Parcelable {
    /**
     * Both are strings and may be null. A null comes back out of the parcel as null.
     */
    public String Status;
    public String OfflineMessage;

    public AppNotificationData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private AppNotificationData(Parcel in) {
        this.Status = in.readString();
        this.OfflineMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status goes first, then OfflineMessage, and the private constructor reads them in this
        // order.
        dest.writeString(this.Status);
        dest.writeString(this.OfflineMessage);
    }

    public static final Parcelable.Creator<AppNotificationData> CREATOR = new Parcelable.Creator<AppNotificationData>() {
        @Override
        public AppNotificationData createFromParcel(Parcel in) {
            return new AppNotificationData(in);
        }

        @Override
        public AppNotificationData[] newArray(int size) {
            return new AppNotificationData[size];
        }
    };
}
