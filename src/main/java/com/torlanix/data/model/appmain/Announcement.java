/*
 * Holds an app announcement's list of actions and parcels it; the list is the only field, written
 * with writeTypedList and rebuilt with AnnouncementAction.CREATOR.
 */
package com.torlanix.data.model.appmain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * App announcement and its actions.
 */
public class Announcement implements Parcelable {
    /**
     * A freshly constructed instance returns an empty list, not null, from getActions; after a
     * parcel round trip the list is whatever createTypedArrayList built, which is null only if
     * null was written.
     */
    public ArrayList<AnnouncementAction> Actions = new ArrayList<AnnouncementAction>();

    public Announcement() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private Announcement(Parcel in) {
        this.Actions = in.createTypedArrayList(AnnouncementAction.CREATOR);
    }

    public ArrayList<AnnouncementAction> getActions() {
        return this.Actions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.Actions);
    }

    public static final Parcelable.Creator<Announcement> CREATOR = new Parcelable.Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel in) {
            return new Announcement(in);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}
