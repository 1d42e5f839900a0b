/*
 * Models the member card response as four nested objects and two row lists, which Gson fills from
 * JSON and which can be flattened into a Parcel. Gson matches the four object fields by their own
 * names and the two lists by the keys in @SerializedName. writeToParcel writes the four objects
 * and then the two lists, and each nested class writes its own fields. The private constructors
 * read everything back in that same order through the matching CREATOR fields and class loaders.
 * The nested classes have getters but no setters, so their values come only from parsing, direct
 * field writes or unparceling.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The member card data: the card, the member's status and profile, the spend totals and the
 * shop's channel and custom rule rows.
 */
public class VipMemberData implements Parcelable {
    public VipShopMemberCard VipShopMemberCard;
    public VipMember VipMember;
    public VipMemberInfo VipMemberInfo;
    public TradesInfo TradesInfo;
    /**
     * The JSON key has no leading m, so this annotation is the only link between
     * "VipMemberChannelList" and the field. If the key string is changed, the list is left null
     * after parsing.
     */
    @SerializedName("VipMemberChannelList")
    public ArrayList<VipMemberChannel> mVipMemberChannelList;
    /**
     * Same mapping as the channel list: the key "VipMemberCustomRuleList" fills
     * mVipMemberCustomRuleList.
     */
    @SerializedName("VipMemberCustomRuleList")
    public ArrayList<VipMemberCustomRule> mVipMemberCustomRuleList;

    /**
     * Every field starts null until parsing, a direct field write or unparceling fills it.
     */
    public VipMemberData() {
    }

    public VipShopMemberCard getVipShopMemberCard() {
        return VipShopMemberCard;
    }

    public VipMember getVipMember() {
        return VipMember;
    }

    public VipMemberInfo getVipMemberInfo() {
        return VipMemberInfo;
    }

    public TradesInfo getTradesInfo() {
        return TradesInfo;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private VipMemberData(Parcel in) {
        // The class literal is qualified with VipMemberData so that it names the nested type and
        // not the field of the same name. readParcelable uses that class loader to find the nested
        // class, and an object written as null comes back as null.
        this.VipShopMemberCard = in.readParcelable(VipMemberData.VipShopMemberCard.class.getClassLoader());
        this.VipMember = in.readParcelable(VipMemberData.VipMember.class.getClassLoader());
        this.VipMemberInfo = in.readParcelable(VipMemberData.VipMemberInfo.class.getClassLoader());
        this.TradesInfo = in.readParcelable(VipMemberData.TradesInfo.class.getClassLoader());
        // createTypedArrayList rebuilds each row with the row type's CREATOR. It returns null when
        // a null list was written, so either list may be null after unparceling.
        this.mVipMemberChannelList = in.createTypedArrayList(VipMemberChannel.CREATOR);
        this.mVipMemberCustomRuleList = in.createTypedArrayList(VipMemberCustomRule.CREATOR);
    }

    /**
     * Returning 0 marks that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The objects go first and the lists second. The private constructor must keep exactly
        // this order, because a mismatch can't be realigned by name and every later value would
        // land in the wrong place.
        dest.writeParcelable(this.VipShopMemberCard, flags);
        dest.writeParcelable(this.VipMember, flags);
        dest.writeParcelable(this.VipMemberInfo, flags);
        dest.writeParcelable(this.TradesInfo, flags);
        // writeTypedList writes the count and then each row through the row's own writeToParcel,
        // without any class name. This is why the read side has to be handed the row CREATOR.
        dest.writeTypedList(this.mVipMemberChannelList);
        dest.writeTypedList(this.mVipMemberCustomRuleList);
    }

    /**
     * Android looks up this static field by name when it reads a VipMemberData from a Parcel.
     * newArray only allocates an array of null slots.
     */
    public static final Parcelable.Creator<VipMemberData> CREATOR = new Parcelable.Creator<VipMemberData>() {
        @Override
        public VipMemberData createFromParcel(Parcel in) {
            return new VipMemberData(in);
        }

        @Override
        public VipMemberData[] newArray(int size) {
            return new VipMemberData[size];
        }
    };

    /**
     * The shop's member card: id, name, benefit text and barcode.
     */
    public static class VipShopMemberCard implements Parcelable {
        /**
         * Id is a long, so writeLong and readLong carry all 64 bits. The four strings follow it in
         * the order they are declared.
         */
        public long Id;
        public String Name;
        public String Benefit;
        public String BarcodeValue;
        public String BarcodeTypeDef;

        public VipShopMemberCard() {
        }

        public long getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getBenefit() {
            return Benefit;
        }

        public String getBarcodeValue() {
            return BarcodeValue;
        }

        public String getBarcodeTypeDef() {
            return BarcodeTypeDef;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private VipShopMemberCard(Parcel in) {
            // The long is read first, then Name, Benefit, BarcodeValue and BarcodeTypeDef. Reading
            // a string where the long sits would shift every value after it.
            this.Id = in.readLong();
            this.Name = in.readString();
            this.Benefit = in.readString();
            this.BarcodeValue = in.readString();
            this.BarcodeTypeDef = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.Id);
            dest.writeString(this.Name);
            dest.writeString(this.Benefit);
            dest.writeString(this.BarcodeValue);
            dest.writeString(this.BarcodeTypeDef);
        }

        /**
         * readParcelable in the outer constructor reaches this field through the class loader it
         * is given, and the private constructor does the reading.
         */
        public static final Parcelable.Creator<VipShopMemberCard> CREATOR = new Parcelable.Creator<VipShopMemberCard>() {
            @Override
            public VipShopMemberCard createFromParcel(Parcel in) {
                return new VipShopMemberCard(in);
            }

            @Override
            public VipShopMemberCard[] newArray(int size) {
                return new VipShopMemberCard[size];
            }
        };
    }

    /**
     * The member's card status ("vip", "locationvip", ...).
     */
    public static class VipMember implements Parcelable {
        /**
         * The status is kept as the raw string from the response. Nothing here maps it onto a
         * fixed set, so any text the server sends stays unchanged.
         */
        public String StatusTypeDef;

        public VipMember() {
        }

        public String getStatusTypeDef() {
            return StatusTypeDef;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private VipMember(Parcel in) {
            // A single string makes up the whole Parcel form of this class.
            this.StatusTypeDef = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.StatusTypeDef);
        }

        public static final Parcelable.Creator<VipMember> CREATOR = new Parcelable.Creator<VipMember>() {
            @Override
            public VipMember createFromParcel(Parcel in) {
                return new VipMember(in);
            }

            @Override
            public VipMember[] newArray(int size) {
                return new VipMember[size];
            }
        };
    }

    /**
     * The member's profile.
     */
    public static class VipMemberInfo implements Parcelable {
        public String FullName;
        /**
         * Gender is kept as the raw long from the response, and no meaning is given to its values
         * here.
         */
        public long Gender;

        public VipMemberInfo() {
        }

        public String getFullName() {
            return FullName;
        }

        public long getGender() {
            return Gender;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private VipMemberInfo(Parcel in) {
            this.FullName = in.readString();
            // FullName is read as a string and then Gender as a long, matching the write side.
            // Reading the long first would fail to line up with the bytes written.
            this.Gender = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.FullName);
            dest.writeLong(this.Gender);
        }

        public static final Parcelable.Creator<VipMemberInfo> CREATOR = new Parcelable.Creator<VipMemberInfo>() {
            @Override
            public VipMemberInfo createFromParcel(Parcel in) {
                return new VipMemberInfo(in);
            }

            @Override
            public VipMemberInfo[] newArray(int size) {
                return new VipMemberInfo[size];
            }
        };
    }

    /**
     * The member's spend in stores and online, and when it was last updated.
     */
    public static class TradesInfo implements Parcelable {
        /**
         * Both sums are ints and pass through writeInt and readInt. LastTradesDataUpdatedDateTime
         * stays an unparsed string.
         */
        public int LocationTradesSum;
        public int MobileTradesSum;
        public String LastTradesDataUpdatedDateTime;

        public TradesInfo() {
        }

        public int getLocationTradesSum() {
            return LocationTradesSum;
        }

        public int getMobileTradesSum() {
            return MobileTradesSum;
        }

        public String getLastTradesDataUpdatedDateTime() {
            return LastTradesDataUpdatedDateTime;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private TradesInfo(Parcel in) {
            // The two ints come first, LocationTradesSum before MobileTradesSum, and then the
            // timestamp string. Swapping the two reads would swap store and online totals without
            // any error.
            this.LocationTradesSum = in.readInt();
            this.MobileTradesSum = in.readInt();
            this.LastTradesDataUpdatedDateTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.LocationTradesSum);
            dest.writeInt(this.MobileTradesSum);
            dest.writeString(this.LastTradesDataUpdatedDateTime);
        }

        public static final Parcelable.Creator<TradesInfo> CREATOR = new Parcelable.Creator<TradesInfo>() {
            @Override
            public TradesInfo createFromParcel(Parcel in) {
                return new TradesInfo(in);
            }

            @Override
            public TradesInfo[] newArray(int size) {
                return new TradesInfo[size];
            }
        };
    }

    /**
     * A spend row per channel; ChannelType "location" marks the stores.
     */
    public static class VipMemberChannel implements Parcelable {
        /**
         * ChannelValue is a string, not a number, so no arithmetic or formatting happens here.
         * ChannelType is compared nowhere in this class, and any value is kept as received.
         */
        public String ChannelName;
        public String ChannelValue;
        public String ChannelType;

        public VipMemberChannel() {
        }

        public String getChannelName() {
            return ChannelName;
        }

        public String getChannelValue() {
            return ChannelValue;
        }

        public String getChannelType() {
            return ChannelType;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private VipMemberChannel(Parcel in) {
            // Name, then value, then type, the same order writeToParcel uses. Because all three
            // are strings, a reordering would go unnoticed and would only show up as mixed-up
            // rows.
            this.ChannelName = in.readString();
            this.ChannelValue = in.readString();
            this.ChannelType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ChannelName);
            dest.writeString(this.ChannelValue);
            dest.writeString(this.ChannelType);
        }

        /**
         * createTypedArrayList in the outer constructor passes this CREATOR to rebuild each
         * channel row.
         */
        public static final Parcelable.Creator<VipMemberChannel> CREATOR = new Parcelable.Creator<VipMemberChannel>() {
            @Override
            public VipMemberChannel createFromParcel(Parcel in) {
                return new VipMemberChannel(in);
            }

            @Override
            public VipMemberChannel[] newArray(int size) {
                return new VipMemberChannel[size];
            }
        };
    }

    /**
     * A custom rule row of the member card.
     */
    public static class VipMemberCustomRule implements Parcelable {
        /**
         * Both parts are plain strings with no parsing here, and they stay null when absent from
         * the response.
         */
        public String RuleTitle;
        public String RuleValue;

        public VipMemberCustomRule() {
        }

        public String getRuleTitle() {
            return RuleTitle;
        }

        public String getRuleValue() {
            return RuleValue;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private VipMemberCustomRule(Parcel in) {
            // The title is read before the value, mirroring writeToParcel.
            this.RuleTitle = in.readString();
            this.RuleValue = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.RuleTitle);
            dest.writeString(this.RuleValue);
        }

        /**
         * createTypedArrayList in the outer constructor passes this CREATOR to rebuild each rule
         * row.
         */
        public static final Parcelable.Creator<VipMemberCustomRule> CREATOR = new Parcelable.Creator<VipMemberCustomRule>() {
            @Override
            public VipMemberCustomRule createFromParcel(Parcel in) {
                return new VipMemberCustomRule(in);
            }

            @Override
            public VipMemberCustomRule[] newArray(int size) {
                return new VipMemberCustomRule[size];
            }
        };
    }
}
