/*
 * Holds one spend summary row as eight public fields and moves it through a Parcel as five
 * strings, an int flag, then two more strings. writeToParcel and the Parcel constructor must keep
 * that order.
 */
package com.torlanix.memberzone.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the member card's spend summary: its kind (type, subType), label, value and note.
 */
public class MemberConsumeInfo implements Parcelable {
    public String type;
    public String subType;
    public String title;
    public String value;
    public String note;
    public boolean isOther;
    public String label;
    public String amount;

    public MemberConsumeInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public MemberConsumeInfo(Parcel in) {
        this.type = in.readString();
        this.subType = in.readString();
        this.title = in.readString();
        this.value = in.readString();
        this.note = in.readString();
        // isOther travels as 1 or 0 between note and label; reading it at any other position would
        // shift label and amount.
        this.isOther = in.readInt() == 1;
        this.label = in.readString();
        this.amount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.subType);
        dest.writeString(this.title);
        dest.writeString(this.value);
        dest.writeString(this.note);
        dest.writeInt(this.isOther ? 1 : 0);
        dest.writeString(this.label);
        dest.writeString(this.amount);
    }

    /**
     * CREATOR is declared with the raw Creator type and built by another class. The public Parcel
     * constructor can be called from outside this class.
     */
    public static final Parcelable.Creator CREATOR = new app.ui.MemberConsumeInfoCreator();
}
