/*
 * Fieldless Parcelable for the installment service information reply. Nothing is written to or
 * read from the parcel, so a round trip through CREATOR yields a new, empty instance.
 * describeContents returns 0 because no file descriptors are involved.
 */
package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Installment service information reply.
 */
public class InstallmentServiceInfoData implements Parcelable {
    public InstallmentServiceInfoData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InstallmentServiceInfoData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * newArray lets Parcel allocate typed arrays when several instances are read as an array.
     */
    public static final Parcelable.Creator<InstallmentServiceInfoData> CREATOR = new Parcelable.Creator<InstallmentServiceInfoData>() {
        @Override
        public InstallmentServiceInfoData createFromParcel(Parcel in) {
            return new InstallmentServiceInfoData(in);
        }

        @Override
        public InstallmentServiceInfoData[] newArray(int size) {
            return new InstallmentServiceInfoData[size];
        }
    };
}
