package com.torlanix.data.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generic Web API reply: a return code such as "API0001", its message and an optional data string.
 */
public class ReturnCode implements Parcelable {
    /**
     * The field shares the class name. Inside this class, ReturnCode in an expression means the
     * field.
     */
    public String ReturnCode;
    public String Message;
    public String Data;
    public String uAUTH;

    public ReturnCode() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ReturnCode(Parcel in) {
        // Read order must match writeToParcel, because the four strings are told apart only by
        // position.
        this.ReturnCode = in.readString();
        this.Message = in.readString();
        this.Data = in.readString();
        this.uAUTH = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeString(this.Message);
        dest.writeString(this.Data);
        dest.writeString(this.uAUTH);
    }

    /**
     * Rebuilds through the private Parcel constructor. Null strings stay null.
     */
    public static final Parcelable.Creator<ReturnCode> CREATOR = new Parcelable.Creator<ReturnCode>() {
        @Override
        public ReturnCode createFromParcel(Parcel in) {
            return new ReturnCode(in);
        }

        @Override
        public ReturnCode[] newArray(int size) {
            return new ReturnCode[size];
        }
    };
}
