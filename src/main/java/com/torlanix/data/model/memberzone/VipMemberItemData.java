/*
 * Wraps the member form response as a single ItemDatum, which holds the list of form fields and
 * the list of city areas, and flattens the whole tree into a Parcel. Each level writes its
 * children through their own writeToParcel. Each private constructor reads them back with the
 * matching CREATOR or class loader, so the read and write orders must stay aligned at every level.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of the member form request: the form fields and the cities for the address fields.
 */
public class VipMemberItemData implements Parcelable {
    public ItemDatum Datum;

    public VipMemberItemData() {
    }

    public ItemDatum getDatum() {
        return Datum;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private VipMemberItemData(Parcel in) {
        // A Datum written as null by writeParcelable reads back as null.
        this.Datum = in.readParcelable(ItemDatum.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Datum, flags);
    }

    public static final Parcelable.Creator<VipMemberItemData> CREATOR = new Parcelable.Creator<VipMemberItemData>() {
        @Override
        public VipMemberItemData createFromParcel(Parcel in) {
            return new VipMemberItemData(in);
        }

        @Override
        public VipMemberItemData[] newArray(int size) {
            return new VipMemberItemData[size];
        }
    };

    /**
     * The form fields and the cities.
     */
    public static class ItemDatum implements Parcelable {
        /**
         * Members holds the VipMemberItemCommon form fields. Either list stays null when the
         * response leaves it out.
         */
        public ArrayList<VipMemberItemCommon> Members;
        public ArrayList<CityArea> CityAreas;

        public ItemDatum() {
        }

        public ArrayList<VipMemberItemCommon> getMembers() {
            return Members;
        }

        public ArrayList<CityArea> getCityAreas() {
            return CityAreas;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private ItemDatum(Parcel in) {
            // Members is read before CityAreas, matching the write order. Each list is rebuilt
            // with its element type's CREATOR and comes back null if a null list was written.
            this.Members = in.createTypedArrayList(VipMemberItemCommon.CREATOR);
            this.CityAreas = in.createTypedArrayList(CityArea.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the size and then each element with no class name. This is why
            // the read side passes each element type's CREATOR.
            dest.writeTypedList(this.Members);
            dest.writeTypedList(this.CityAreas);
        }

        public static final Parcelable.Creator<ItemDatum> CREATOR = new Parcelable.Creator<ItemDatum>() {
            @Override
            public ItemDatum createFromParcel(Parcel in) {
                return new ItemDatum(in);
            }

            @Override
            public ItemDatum[] newArray(int size) {
                return new ItemDatum[size];
            }
        };
    }
}
