/*
 * Carries the three string parts of a login or verification reply (return code, message and data
 * string) and parcels them in that order. The private constructor reads the same three strings
 * back in the same order, and any of them may be null.
 */
package com.torlanix.data.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the login and verification APIs: return code, message and data.
 */
public class LoginReturnCode implements Parcelable {
    public String ReturnCode;
    public String Message;
    public String Data;

    public LoginReturnCode() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LoginReturnCode(Parcel in) {
        // Order must match writeToParcel. All three are strings, so a mismatch would swap values
        // without any error.
        this.ReturnCode = in.readString();
        this.Message = in.readString();
        this.Data = in.readString();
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
    }

    public static final Parcelable.Creator<LoginReturnCode> CREATOR = new Parcelable.Creator<LoginReturnCode>() {
        @Override
        public LoginReturnCode createFromParcel(Parcel in) {
            return new LoginReturnCode(in);
        }

        @Override
        public LoginReturnCode[] newArray(int size) {
            return new LoginReturnCode[size];
        }
    };
}
