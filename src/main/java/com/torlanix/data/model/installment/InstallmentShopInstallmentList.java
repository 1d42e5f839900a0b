/*
 * Holds one installment option of a shop together with the banks that offer it, and carries it
 * across Parcel boundaries. writeToParcel writes the id, name, definition, interest name, interest
 * flag and bank list, and the private constructor reads them in exactly that order. HasInterest
 * travels as an int: 1 for true, 0 for false.
 */
package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Installment plan of a shop and the banks that offer it.
 */
public class InstallmentShopInstallmentList implements Parcelable {
    public int Id;
    public String DisplayName;
    public int InstallmentDef;
    public String InterestDisplayName;
    public boolean HasInterest;
    public ArrayList<String> BankList;

    public InstallmentShopInstallmentList() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private InstallmentShopInstallmentList(Parcel in) {
        this.Id = in.readInt();
        this.DisplayName = in.readString();
        this.InstallmentDef = in.readInt();
        this.InterestDisplayName = in.readString();
        // Any value other than 1 reads back as false. writeToParcel only ever writes 1 or 0.
        this.HasInterest = in.readInt() == 1;
        // Returns null when BankList was null on the writing side; otherwise it returns a new
        // ArrayList holding the same strings in the same order.
        this.BankList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.DisplayName);
        dest.writeInt(this.InstallmentDef);
        dest.writeString(this.InterestDisplayName);
        dest.writeInt(this.HasInterest ? 1 : 0);
        dest.writeStringList(this.BankList);
    }

    public static final Parcelable.Creator<InstallmentShopInstallmentList> CREATOR = new Parcelable.Creator<InstallmentShopInstallmentList>() {
        @Override
        public InstallmentShopInstallmentList createFromParcel(Parcel in) {
            return new InstallmentShopInstallmentList(in);
        }

        @Override
        public InstallmentShopInstallmentList[] newArray(int size) {
            return new InstallmentShopInstallmentList[size];
        }
    };
}
