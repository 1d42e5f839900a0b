/*
 * Holds the location wizard member info reply: a return code and a nested CrmMemberInfo with the
 * member's code and cell phone. The outer writeToParcel writes the return code and then the nested
 * object through writeParcelable. The outer constructor reads them back in that order and lets
 * CrmMemberInfo's own constructor, reached through its CREATOR, read the inner fields. The getters
 * return the stored references directly.
 */
package com.torlanix.data.model.locationwizard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the location wizard member info request.
 */
public class LocationWizardMemberInfoRoot implements Parcelable {
    public String ReturnCode;
    /**
     * The field shares its name with its nested type. Where either could be meant, the name refers
     * to this field; in type positions it refers to the class.
     */
    public CrmMemberInfo CrmMemberInfo;

    public LocationWizardMemberInfoRoot() {
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public CrmMemberInfo getCrmMemberInfo() {
        return CrmMemberInfo;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private LocationWizardMemberInfoRoot(Parcel in) {
        this.ReturnCode = in.readString();
        // CrmMemberInfo.class refers to the nested class, since a class literal needs a type. A
        // null inner object is restored as null.
        this.CrmMemberInfo = in.readParcelable(CrmMemberInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeParcelable(this.CrmMemberInfo, flags);
    }

    public static final Parcelable.Creator<LocationWizardMemberInfoRoot> CREATOR = new Parcelable.Creator<LocationWizardMemberInfoRoot>() {
        @Override
        public LocationWizardMemberInfoRoot createFromParcel(Parcel in) {
            return new LocationWizardMemberInfoRoot(in);
        }

        @Override
        public LocationWizardMemberInfoRoot[] newArray(int size) {
            return new LocationWizardMemberInfoRoot[size];
        }
    };

    /**
     * The member's CRM code and cell phone.
     */
    public static class CrmMemberInfo implements Parcelable {
        public String MemberCode;
        public String MemberCellPhone;

        public CrmMemberInfo() {
        }

        public String getMemberCode() {
            return MemberCode;
        }

        public String getMemberCellPhone() {
            return MemberCellPhone;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private CrmMemberInfo(Parcel in) {
            // MemberCode must be read before MemberCellPhone, the order writeToParcel uses.
            this.MemberCode = in.readString();
            this.MemberCellPhone = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.MemberCode);
            dest.writeString(this.MemberCellPhone);
        }

        public static final Parcelable.Creator<CrmMemberInfo> CREATOR = new Parcelable.Creator<CrmMemberInfo>() {
            @Override
            public CrmMemberInfo createFromParcel(Parcel in) {
                return new CrmMemberInfo(in);
            }

            @Override
            public CrmMemberInfo[] newArray(int size) {
                return new CrmMemberInfo[size];
            }
        };
    }
}
