/*
 * Holds the reply to a present request: a return code, a message and a nested PresentData
 * describing the present. writeToParcel writes the two strings and then the nested object with
 * writeParcelable. The private constructor reads them back in that order and lets PresentData
 * rebuild itself from its own fields. PresentData keeps its source type, source id and title as
 * strings.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the open-card and birthday present requests.
 */
public class PresentStatus implements Parcelable {
    public String ReturnCode;
    public String Message;
    public PresentData Data;

    public PresentStatus() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PresentStatus(Parcel in) {
        this.ReturnCode = in.readString();
        this.Message = in.readString();
        // The parcel names the class PresentData before its fields, and a null Data is restored as
        // null.
        this.Data = in.readParcelable(PresentData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeString(this.Message);
        dest.writeParcelable(this.Data, flags);
    }

    public static final Parcelable.Creator<PresentStatus> CREATOR = new Parcelable.Creator<PresentStatus>() {
        @Override
        public PresentStatus createFromParcel(Parcel in) {
            return new PresentStatus(in);
        }

        @Override
        public PresentStatus[] newArray(int size) {
            return new PresentStatus[size];
        }
    };

    /**
     * The present itself: what it is (SourceType "Coupon" or "ECoupon") and its id.
     */
    public static class PresentData implements Parcelable {
        public String SourceType;
        public String SourceId;
        public String Title;

        public PresentData() {
        }

        /**
         * Reads SourceType, SourceId and Title in the order writeToParcel writes them; CREATOR
         * calls this when PresentStatus reads its Data.
         */
        private PresentData(Parcel in) {
            this.SourceType = in.readString();
            this.SourceId = in.readString();
            this.Title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.SourceType);
            dest.writeString(this.SourceId);
            dest.writeString(this.Title);
        }

        /**
         * Parcel finds this field through the class loader passed in PresentStatus's constructor.
         */
        public static final Parcelable.Creator<PresentData> CREATOR = new Parcelable.Creator<PresentData>() {
            @Override
            public PresentData createFromParcel(Parcel in) {
                return new PresentData(in);
            }

            @Override
            public PresentData[] newArray(int size) {
                return new PresentData[size];
            }
        };
    }
}
