/*
 * Describes one shop activity by id, name and page url and moves it between components as a
 * Parcelable; ActivityDetail embeds it. The int id is written first with writeInt, then the two
 * strings, and the private constructor reads them in that exact order through CREATOR.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An activity of the shop: its id, name and page url.
 */
public class ActivityDetailtData implements Parcelable {
    public int ActivityId;
    public String ActivityName;
    public String ActivityUrl;

    public ActivityDetailtData() {
    }

    public int getActivityId() {
        return ActivityId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public String getActivityUrl() {
        return ActivityUrl;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ActivityDetailtData(Parcel in) {
        // This readInt pairs with the writeInt in writeToParcel; reading the id as a string or out
        // of order would misread every field after it.
        this.ActivityId = in.readInt();
        this.ActivityName = in.readString();
        this.ActivityUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ActivityId);
        dest.writeString(this.ActivityName);
        dest.writeString(this.ActivityUrl);
    }

    public static final Parcelable.Creator<ActivityDetailtData> CREATOR = new Parcelable.Creator<ActivityDetailtData>() {
        @Override
        public ActivityDetailtData createFromParcel(Parcel in) {
            return new ActivityDetailtData(in);
        }

        @Override
        public ActivityDetailtData[] newArray(int size) {
            return new ActivityDetailtData[size];
        }
    };
}
