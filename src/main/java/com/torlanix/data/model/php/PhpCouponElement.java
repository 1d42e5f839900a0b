/*
 * Holds one coupon's terms, limits, validity dates and the member's take and use state, and
 * carries them through an Android Parcel. writeToParcel emits the eighteen fields in a fixed
 * order, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must always change together. The three boolean fields travel as ints of
 * 1 or 0, because the class writes no booleans directly.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The coupon part of a PHP coupon item: its terms, counts and the member's take/use status.
 */
public class PhpCouponElement implements Parcelable {
    public int id;
    public String name;
    public String kind;
    public int type_id;
    public String type;
    public String description;
    public String remark;
    public String store;
    public int count_limit;
    public int usage_limit;
    public boolean isEnabled;
    public String use_start_date;
    public String use_end_date;
    public boolean user_take_status;
    public boolean user_usage_status;
    public int user_coupon_id;
    public String serial_number_origin_type;
    public String family_famiport_button_name;

    public PhpCouponElement() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private PhpCouponElement(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.kind = in.readString();
        this.type_id = in.readInt();
        this.type = in.readString();
        this.description = in.readString();
        this.remark = in.readString();
        this.store = in.readString();
        this.count_limit = in.readInt();
        this.usage_limit = in.readInt();
        // Only an exact 1 reads as true. The write side emits 1 for true and 0 for false, so a
        // round trip keeps the value.
        this.isEnabled = in.readInt() == 1;
        this.use_start_date = in.readString();
        this.use_end_date = in.readString();
        this.user_take_status = in.readInt() == 1;
        this.user_usage_status = in.readInt() == 1;
        this.user_coupon_id = in.readInt();
        this.serial_number_origin_type = in.readString();
        this.family_famiport_button_name = in.readString();
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Appends the fields in the order the Parcel constructor reads them. Adding a field here
     * without the same change there shifts every later read: for example, a new int written before
     * name would make the constructor read name from that int's slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.kind);
        dest.writeInt(this.type_id);
        dest.writeString(this.type);
        dest.writeString(this.description);
        dest.writeString(this.remark);
        dest.writeString(this.store);
        dest.writeInt(this.count_limit);
        dest.writeInt(this.usage_limit);
        dest.writeInt(this.isEnabled ? 1 : 0);
        dest.writeString(this.use_start_date);
        dest.writeString(this.use_end_date);
        // The take and use flags are written as two separate ints, in take-then-use order, so a
        // coupon taken but not used goes out as 1 then 0.
        dest.writeInt(this.user_take_status ? 1 : 0);
        dest.writeInt(this.user_usage_status ? 1 : 0);
        dest.writeInt(this.user_coupon_id);
        dest.writeString(this.serial_number_origin_type);
        dest.writeString(this.family_famiport_button_name);
    }

    /**
     * Android looks up this public static field by its name when it unparcels the class, including
     * when the class is nested in PhpCouponItem or PhpCouponUseStatus. It delegates to the private
     * constructor.
     */
    public static final Parcelable.Creator<PhpCouponElement> CREATOR = new Parcelable.Creator<PhpCouponElement>() {
        @Override
        public PhpCouponElement createFromParcel(Parcel in) {
            return new PhpCouponElement(in);
        }

        @Override
        public PhpCouponElement[] newArray(int size) {
            return new PhpCouponElement[size];
        }
    };
}
