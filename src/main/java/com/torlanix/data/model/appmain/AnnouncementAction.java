/*
 * Pairs an announcement id with its display frequency, both kept as strings, and parcels them so
 * Announcement can carry a list of them. writeToParcel writes the id then the frequency, and the
 * private constructor, used only by CREATOR, reads them back in that order.
 */
package com.torlanix.data.model.appmain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Action of an app announcement and how often it is shown.
 */
public class AnnouncementAction implements Parcelable {
    public String AnnouncementId;
    /**
     * Frequency stays a raw string; nothing in this class parses or checks it.
     */
    public String Frequency;

    public AnnouncementAction() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private AnnouncementAction(Parcel in) {
        this.AnnouncementId = in.readString();
        this.Frequency = in.readString();
    }

    public String getAnnouncementId() {
        return this.AnnouncementId;
    }

    public String getFrequency() {
        return this.Frequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AnnouncementId);
        dest.writeString(this.Frequency);
    }

    public static final Parcelable.Creator<AnnouncementAction> CREATOR = new Parcelable.Creator<AnnouncementAction>() {
        @Override
        public AnnouncementAction createFromParcel(Parcel in) {
            return new AnnouncementAction(in);
        }

        @Override
        public AnnouncementAction[] newArray(int size) {
            return new AnnouncementAction[size];
        }
    };
}
