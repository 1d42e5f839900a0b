/*
 * Holds an activity's id and name as listed in the side bar and parcels them, so ActivityList can
 * carry many through writeTypedList. The id travels as an int and the name as a string, and the
 * private constructor reads them back in that order.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An activity of the shop, as listed in the side bar.
 */
public class ActivityListData implements Parcelable {
    public int ActivityId;
    public String ActivityName;

    public ActivityListData() {
    }

    public int getActivityId() {
        return ActivityId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ActivityListData(Parcel in) {
        // Unlike the name, the id can't hold null; an unset id goes through the parcel as 0.
        this.ActivityId = in.readInt();
        this.ActivityName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ActivityId);
        dest.writeString(this.ActivityName);
    }

    public static final Parcelable.Creator<ActivityListData> CREATOR = new Parcelable.Creator<ActivityListData>() {
        @Override
        public ActivityListData createFromParcel(Parcel in) {
            return new ActivityListData(in);
        }

        @Override
        public ActivityListData[] newArray(int size) {
            return new ActivityListData[size];
        }
    };
}
