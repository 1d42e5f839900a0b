/*
 * Wraps the activity detail reply, a return code plus one nested ActivityDetailtData, so it can
 * travel between components as a Parcelable. The nested object goes through writeParcelable, which
 * records its class name before its fields, so reading it back needs a class loader that can find
 * ActivityDetailtData.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the activity detail request.
 */
public class ActivityDetail implements Parcelable {
    public String ReturnCode;
    public ActivityDetailtData ActivityDataDetail;

    public ActivityDetail() {
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public ActivityDetailtData getActivityDataDetail() {
        return ActivityDataDetail;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ActivityDetail(Parcel in) {
        this.ReturnCode = in.readString();
        // A null ActivityDataDetail written by writeParcelable comes back as null here, so callers
        // of getActivityDataDetail must allow for it.
        this.ActivityDataDetail = in.readParcelable(ActivityDetailtData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeParcelable(this.ActivityDataDetail, flags);
    }

    public static final Parcelable.Creator<ActivityDetail> CREATOR = new Parcelable.Creator<ActivityDetail>() {
        @Override
        public ActivityDetail createFromParcel(Parcel in) {
            return new ActivityDetail(in);
        }

        @Override
        public ActivityDetail[] newArray(int size) {
            return new ActivityDetail[size];
        }
    };
}
