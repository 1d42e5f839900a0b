/*
 * Moves an encrypted request payload with its timestamp and signature between Android components
 * as a Parcelable. The constructor and writeToParcel walk the six string fields in the same order,
 * and CREATOR, built by CipherDataCreator, rebuilds instances from a parcel.
 */
package com.torlanix.data.aes;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.CipherDataCreator;

/**
 * AES-encrypted request payload with its timestamp and signature.
 */
public class CipherData implements Parcelable {
    /**
     * Each field is its own string in the parcel, so cipherText and ciphertext, or timestamp and
     * timeStamp, are written and restored independently of each other.
     */
    public String encryptedData;
    public String cipherText;
    public String ciphertext;
    public String timestamp;
    public String timeStamp;
    public String signature;

    public CipherData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public CipherData(Parcel in) {
        this.encryptedData = in.readString();
        this.cipherText = in.readString();
        this.ciphertext = in.readString();
        this.timestamp = in.readString();
        this.timeStamp = in.readString();
        this.signature = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.encryptedData);
        dest.writeString(this.cipherText);
        dest.writeString(this.ciphertext);
        dest.writeString(this.timestamp);
        dest.writeString(this.timeStamp);
        dest.writeString(this.signature);
    }

    public static final Parcelable.Creator CREATOR = new CipherDataCreator();
}
