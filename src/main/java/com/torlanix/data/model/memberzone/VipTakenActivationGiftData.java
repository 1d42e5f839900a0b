/*
 * Represents the gift-taking response as an object with no fields, so its Parcel form is empty and
 * unparceling yields a new blank instance.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of taking the member activation gift.
 */
public class VipTakenActivationGiftData implements Parcelable {
    public VipTakenActivationGiftData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private VipTakenActivationGiftData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the private constructor reads nothing, so the two sides stay in step
     * with zero fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android finds this field by name. createFromParcel returns a new empty instance on each
     * call.
     */
    public static final Parcelable.Creator<VipTakenActivationGiftData> CREATOR = new Parcelable.Creator<VipTakenActivationGiftData>() {
        @Override
        public VipTakenActivationGiftData createFromParcel(Parcel in) {
            return new VipTakenActivationGiftData(in);
        }

        @Override
        public VipTakenActivationGiftData[] newArray(int size) {
            return new VipTakenActivationGiftData[size];
        }
    };
}
