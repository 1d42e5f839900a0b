/*
 * Holds groups of sale page summaries as a list of lists and carries them across Android parcels.
 * writeToParcel writes the outer count, or -1 for a null list, and then each group as a typed
 * list. The private constructor reads that same sequence back through SalePageShort.CREATOR.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Hot sale pages of a shop category, in groups.
 */
public class SalePageHotList implements Parcelable {
    public ArrayList<ArrayList<SalePageShort>> data;

    public SalePageHotList() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageHotList(Parcel in) {
        int dataSize = in.readInt();
        // A negative count means data was null when written, so it stays null here and does not
        // become an empty list.
        if (dataSize >= 0) {
            this.data = new ArrayList<ArrayList<SalePageShort>>(dataSize);
            for (int i = 0; i < dataSize; i++) {
                // Each group is read back as its own list, and a group written as null comes back
                // as a null element. Example: groups of 3 and 0 items are written as 2, then 3
                // followed by three entries, then 0, and they read back as two lists of sizes 3
                // and 0.
                this.data.add(in.createTypedArrayList(SalePageShort.CREATOR));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.data == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.data.size());
            for (ArrayList<SalePageShort> group : this.data) {
                dest.writeTypedList(group);
            }
        }
    }

    public static final Parcelable.Creator<SalePageHotList> CREATOR = new Parcelable.Creator<SalePageHotList>() {
        @Override
        public SalePageHotList createFromParcel(Parcel in) {
            return new SalePageHotList(in);
        }

        @Override
        public SalePageHotList[] newArray(int size) {
            return new SalePageHotList[size];
        }
    };
}
