/*
 * Carries one CDN domain string and flattens it into a Parcel by writing and reading that single
 * string.
 */
package com.torlanix.data.model.openapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CDN domain to use for Web API calls.
 */
public class CDNDomainData implements Parcelable {
    /**
     * The domain is kept as the raw string with no format check here, and it stays null until it
     * is set.
     */
    public String CDNDomain;

    public CDNDomainData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private CDNDomainData(Parcel in) {
        this.CDNDomain = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This string is the only value in the Parcel, and the private constructor reads it back
        // with readString.
        dest.writeString(this.CDNDomain);
    }

    public static final Parcelable.Creator<CDNDomainData> CREATOR = new Parcelable.Creator<CDNDomainData>() {
        @Override
        public CDNDomainData createFromParcel(Parcel in) {
            return new CDNDomainData(in);
        }

        @Override
        public CDNDomainData[] newArray(int size) {
            return new CDNDomainData[size];
        }
    };
}
