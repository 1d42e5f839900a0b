package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One push setting of the member: its type (a NotifySettingType name) and whether it is on.
 */
public class NotifyProfile implements Parcelable {
    /**
     * type holds a NotifySettingType name as a plain string. Nothing here checks that it is a
     * known name.
     */
    public String type;
    public boolean switchValue;

    public NotifyProfile() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private NotifyProfile(Parcel in) {
        this.type = in.readString();
        this.switchValue = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // switchValue goes as 1 or 0, and only 1 reads back as true.
        dest.writeInt(this.switchValue ? 1 : 0);
    }

    public static final Parcelable.Creator<NotifyProfile> CREATOR = new Parcelable.Creator<NotifyProfile>() {
        @Override
        public NotifyProfile createFromParcel(Parcel in) {
            return new NotifyProfile(in);
        }

        @Override
        public NotifyProfile[] newArray(int size) {
            return new NotifyProfile[size];
        }
    };
}
