/*
 * Wraps the push setting response as one NotifyProfileData, which holds the list of NotifyProfile
 * entries, and flattens the tree into a Parcel. The outer class writes Data as a nested
 * Parcelable, and the inner class writes the list with writeTypedList. Each private constructor
 * reads back the same way, through NotifyProfileData's class loader and through
 * NotifyProfile.CREATOR.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of the push setting request.
 */
public class NotifyProfileReturnCode implements Parcelable {
    public NotifyProfileData Data;

    public NotifyProfileReturnCode() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private NotifyProfileReturnCode(Parcel in) {
        // A Data written as null by writeParcelable reads back as null.
        this.Data = in.readParcelable(NotifyProfileData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Data, flags);
    }

    public static final Parcelable.Creator<NotifyProfileReturnCode> CREATOR = new Parcelable.Creator<NotifyProfileReturnCode>() {
        @Override
        public NotifyProfileReturnCode createFromParcel(Parcel in) {
            return new NotifyProfileReturnCode(in);
        }

        @Override
        public NotifyProfileReturnCode[] newArray(int size) {
            return new NotifyProfileReturnCode[size];
        }
    };

    /**
     * The member's push settings.
     */
    public static class NotifyProfileData implements Parcelable {
        /**
         * Each NotifyProfile pairs a type string with an on or off flag. The list stays null if
         * the response leaves it out.
         */
        public ArrayList<NotifyProfile> APPPushProfileList;

        public NotifyProfileData() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private NotifyProfileData(Parcel in) {
            // createTypedArrayList returns null when a null list was written, so the list must be
            // checked before it is iterated.
            this.APPPushProfileList = in.createTypedArrayList(NotifyProfile.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the size and then each entry's type and flag through
            // NotifyProfile.writeToParcel, with no class names.
            dest.writeTypedList(this.APPPushProfileList);
        }

        public static final Parcelable.Creator<NotifyProfileData> CREATOR = new Parcelable.Creator<NotifyProfileData>() {
            @Override
            public NotifyProfileData createFromParcel(Parcel in) {
                return new NotifyProfileData(in);
            }

            @Override
            public NotifyProfileData[] newArray(int size) {
                return new NotifyProfileData[size];
            }
        };
    }
}
