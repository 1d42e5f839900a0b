/*
 * Wraps the activity list reply, a return code and a list of ActivityListData entries, parcelled
 * to travel between components. The list goes out through writeTypedList and back through
 * createTypedArrayList, which stores no class name per entry, so every element is read as an
 * ActivityListData.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of the activity list request.
 */
public class ActivityList implements Parcelable {
    public String ReturnCode;
    public ArrayList<ActivityListData> ActivityListData;

    public ActivityList() {
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public ArrayList<ActivityListData> getActivityListData() {
        return ActivityListData;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ActivityList(Parcel in) {
        this.ReturnCode = in.readString();
        // The field shares its name with its element type, so the type is fully qualified to reach
        // its CREATOR; a null list written by writeTypedList comes back as null.
        this.ActivityListData = in.createTypedArrayList(com.torlanix.data.model.activity.ActivityListData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeTypedList(this.ActivityListData);
    }

    public static final Parcelable.Creator<ActivityList> CREATOR = new Parcelable.Creator<ActivityList>() {
        @Override
        public ActivityList createFromParcel(Parcel in) {
            return new ActivityList(in);
        }

        @Override
        public ActivityList[] newArray(int size) {
            return new ActivityList[size];
        }
    };
}
