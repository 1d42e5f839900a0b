/*
 * Holds one push or notification-center message as seven strings and moves it between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and the
 * private constructor, reached only through CREATOR, reads them back in that same order.
 */
package com.torlanix.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Push or notification center message and the page it leads to.
 */
public class NotifyMessage implements Parcelable {
    public String TargetType;
    public String CustomField1;
    public String CustomField2;
    public String TraceFR;
    public String Type;
    public String Content;
    public String DateTime;

    public NotifyMessage() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private NotifyMessage(Parcel in) {
        // Parcel strings are positional and carry no field names, so reordering any read here
        // without the matching change in writeToParcel shifts every later value; a null field
        // comes back as null.
        this.TargetType = in.readString();
        this.CustomField1 = in.readString();
        this.CustomField2 = in.readString();
        this.TraceFR = in.readString();
        this.Type = in.readString();
        this.Content = in.readString();
        this.DateTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TargetType);
        dest.writeString(this.CustomField1);
        dest.writeString(this.CustomField2);
        dest.writeString(this.TraceFR);
        dest.writeString(this.Type);
        dest.writeString(this.Content);
        dest.writeString(this.DateTime);
    }

    public static final Parcelable.Creator<NotifyMessage> CREATOR = new Parcelable.Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            // The returned array holds only nulls until the caller fills it.
            return new NotifyMessage[size];
        }
    };
}
