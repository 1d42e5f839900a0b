/*
 * Declares a Parcelable with no fields, so writing it adds nothing to the parcel and reading it
 * consumes nothing. It can still be passed in a parcel because it has CREATOR and a Parcel
 * constructor.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Free gift sale page reply.
 */
public class FreeGiftSalePage implements Parcelable {
    public FreeGiftSalePage() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FreeGiftSalePage(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the empty constructor; adding a field requires adding both its
     * write here and its read there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Each call builds a fresh, empty instance, because there is no state to restore.
     */
    public static final Parcelable.Creator<FreeGiftSalePage> CREATOR = new Parcelable.Creator<FreeGiftSalePage>() {
        @Override
        public FreeGiftSalePage createFromParcel(Parcel in) {
            return new FreeGiftSalePage(in);
        }

        @Override
        public FreeGiftSalePage[] newArray(int size) {
            return new FreeGiftSalePage[size];
        }
    };
}
