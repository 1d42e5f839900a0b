/*
 * Holds one shopping-cart line as a Parcelable: sale page, product and SKU ids, quantity, price
 * and discount totals, pay and delivery options, promotions, tags, shipping and temperature dates,
 * and package size. The public fields are filled directly. The private Parcel constructor reads
 * them back in exactly the order writeToParcel writes them, and CREATOR hands that constructor to
 * the platform. Equality depends only on SaleProductSKUId.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SalePageTag;

import java.util.ArrayList;

/**
 * The fields are read and written positionally, so adding, removing or retyping a field means
 * changing the constructor and writeToParcel at the same position.
 */
public final class ShoppingCartSalePageV3 implements Parcelable{
    public int SalePageGroupSeq;
    public String Type;
    public int SalePageId;
    public int SaleProductId;
    public int SaleProductSKUId;
    public int ShippingTypeDef;
    public String ShippingTypeDefDesc;
    public TorlanixDate ShippingDate;
    public String ShippingWaitingDays;
    public String Title;
    public int Qty;
    public int QtyLimit;
    /**
     * Price and the two totals travel as doubles, while the four discount fields travel as ints,
     * so the read calls must keep those matching types.
     */
    public double Price;
    public int ECouponDiscount;
    public int PromotionDiscount;
    public int ReachQtyPromotionDiscount;
    public int TotalDiscount;
    public double TotalPayment;
    public double TotalPrice;
    public ArrayList<ShoppingCartPayType> PayTypeList;
    public ArrayList<ShoppingCartDeliveryType> DeliveryTypeList;
    public String SKUPropertyDisplay;
    public ArrayList<String> SKUPropertyDisplayList;
    public String DateTime;
    public String PicUrl;
    public int SourceCategoryId;
    public int SourceShopCategoryId;
    /**
     * The boolean flags are sent as 1 or 0, and only 1 reads back as true.
     */
    public boolean IsSelected;
    public String Msg;
    public String UnloginId;
    public ArrayList<ShoppingCartMatchedPromotion> MatchedPromotions;
    public boolean IsLimit;
    public boolean HasPromotion;
    public boolean IsZeroInstallmentRate;
    public ArrayList<SalePageTag> Tags;
    public ArrayList<ShoppingCartTag> TagsV2;
    public String TaxTypeDef;
    /**
     * writeIntArray and createIntArray carry a null array through as null, and an empty array as
     * empty.
     */
    public int[] ShopCategoryIdList;
    public TorlanixDate ShippingEndDate;
    public String TemperatureTypeDef;
    public int Length;
    public int Width;
    public int Height;
    public int Weight;
    public TorlanixDate TemperatureShippingStartDate;
    public TorlanixDate TemperatureShippingEndDate;
    public String SupplierStoreProfileMasterCode;
    public String SupplierStoreProfileStoreSlaveCode;

    /**
     * Leaves every field at its Java default (0, false or null) until something assigns it.
     */
    public ShoppingCartSalePageV3() {}

    @Override
    public boolean equals(Object o) {
        // Two lines with the same SKU id are equal even when quantity or price differ, so SKU 501
        // with Qty 1 equals SKU 501 with Qty 3. A null argument fails instanceof and returns
        // false.
        if (o instanceof ShoppingCartSalePageV3) {
            return this.SaleProductSKUId == ((ShoppingCartSalePageV3) o).SaleProductSKUId;
        }

        return false;
    }

    /**
     * Reads follow writeToParcel one for one; a single mismatched read shifts every later field
     * and corrupts the rest of the object.
     */
    private ShoppingCartSalePageV3(Parcel in) {
        this.SalePageGroupSeq = in.readInt();
        this.Type = in.readString();
        this.SalePageId = in.readInt();
        this.SaleProductId = in.readInt();
        this.SaleProductSKUId = in.readInt();
        this.ShippingTypeDef = in.readInt();
        this.ShippingTypeDefDesc = in.readString();
        // The TorlanixDate class loader lets readParcelable resolve the class name stored by
        // writeParcelable. A date written as null comes back as null.
        this.ShippingDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.ShippingWaitingDays = in.readString();
        this.Title = in.readString();
        this.Qty = in.readInt();
        this.QtyLimit = in.readInt();
        this.Price = in.readDouble();
        this.ECouponDiscount = in.readInt();
        this.PromotionDiscount = in.readInt();
        this.ReachQtyPromotionDiscount = in.readInt();
        this.TotalDiscount = in.readInt();
        this.TotalPayment = in.readDouble();
        this.TotalPrice = in.readDouble();
        // createTypedArrayList rebuilds each element through its CREATOR and returns null when the
        // list was written as null.
        this.PayTypeList = in.createTypedArrayList(ShoppingCartPayType.CREATOR);
        this.DeliveryTypeList = in.createTypedArrayList(ShoppingCartDeliveryType.CREATOR);
        this.SKUPropertyDisplay = in.readString();
        this.SKUPropertyDisplayList = in.createStringArrayList();
        this.DateTime = in.readString();
        this.PicUrl = in.readString();
        this.SourceCategoryId = in.readInt();
        this.SourceShopCategoryId = in.readInt();
        // The int is compared with 1 to rebuild the boolean that writeToParcel stored.
        this.IsSelected = in.readInt() == 1;
        this.Msg = in.readString();
        this.UnloginId = in.readString();
        this.MatchedPromotions = in.createTypedArrayList(ShoppingCartMatchedPromotion.CREATOR);
        this.IsLimit = in.readInt() == 1;
        this.HasPromotion = in.readInt() == 1;
        this.IsZeroInstallmentRate = in.readInt() == 1;
        this.Tags = in.createTypedArrayList(SalePageTag.CREATOR);
        this.TagsV2 = in.createTypedArrayList(ShoppingCartTag.CREATOR);
        this.TaxTypeDef = in.readString();
        this.ShopCategoryIdList = in.createIntArray();
        this.ShippingEndDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.TemperatureTypeDef = in.readString();
        this.Length = in.readInt();
        this.Width = in.readInt();
        this.Height = in.readInt();
        this.Weight = in.readInt();
        this.TemperatureShippingStartDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.TemperatureShippingEndDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.SupplierStoreProfileMasterCode = in.readString();
        this.SupplierStoreProfileStoreSlaveCode = in.readString();
    }

    // Parcelable
    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format shared with the private constructor.
        dest.writeInt(this.SalePageGroupSeq);
        dest.writeString(this.Type);
        dest.writeInt(this.SalePageId);
        dest.writeInt(this.SaleProductId);
        dest.writeInt(this.SaleProductSKUId);
        dest.writeInt(this.ShippingTypeDef);
        dest.writeString(this.ShippingTypeDefDesc);
        // Nested dates go through writeParcelable, which records the class name, so reading needs
        // a class loader that can find TorlanixDate.
        dest.writeParcelable(this.ShippingDate, 0);
        dest.writeString(this.ShippingWaitingDays);
        dest.writeString(this.Title);
        dest.writeInt(this.Qty);
        dest.writeInt(this.QtyLimit);
        dest.writeDouble(this.Price);
        dest.writeInt(this.ECouponDiscount);
        dest.writeInt(this.PromotionDiscount);
        dest.writeInt(this.ReachQtyPromotionDiscount);
        dest.writeInt(this.TotalDiscount);
        dest.writeDouble(this.TotalPayment);
        dest.writeDouble(this.TotalPrice);
        // writeTypedList stores the size and then each element, or a null marker for a null list,
        // so a null list does not become empty on the other side.
        dest.writeTypedList(this.PayTypeList);
        dest.writeTypedList(this.DeliveryTypeList);
        dest.writeString(this.SKUPropertyDisplay);
        dest.writeStringList(this.SKUPropertyDisplayList);
        dest.writeString(this.DateTime);
        dest.writeString(this.PicUrl);
        dest.writeInt(this.SourceCategoryId);
        dest.writeInt(this.SourceShopCategoryId);
        // Booleans become 1 or 0 because they are written with writeInt.
        dest.writeInt(this.IsSelected ? 1 : 0);
        dest.writeString(this.Msg);
        dest.writeString(this.UnloginId);
        dest.writeTypedList(this.MatchedPromotions);
        dest.writeInt(this.IsLimit ? 1 : 0);
        dest.writeInt(this.HasPromotion ? 1 : 0);
        dest.writeInt(this.IsZeroInstallmentRate ? 1 : 0);
        dest.writeTypedList(this.Tags);
        dest.writeTypedList(this.TagsV2);
        dest.writeString(this.TaxTypeDef);
        dest.writeIntArray(this.ShopCategoryIdList);
        dest.writeParcelable(this.ShippingEndDate, 0);
        dest.writeString(this.TemperatureTypeDef);
        dest.writeInt(this.Length);
        dest.writeInt(this.Width);
        dest.writeInt(this.Height);
        dest.writeInt(this.Weight);
        dest.writeParcelable(this.TemperatureShippingStartDate, 0);
        dest.writeParcelable(this.TemperatureShippingEndDate, 0);
        dest.writeString(this.SupplierStoreProfileMasterCode);
        dest.writeString(this.SupplierStoreProfileStoreSlaveCode);
    }

    /**
     * The platform uses CREATOR to rebuild instances and arrays when unparceling.
     */
    public static final Creator<ShoppingCartSalePageV3> CREATOR = new Creator<ShoppingCartSalePageV3>() {
        @Override
        public ShoppingCartSalePageV3 createFromParcel(Parcel in) {
            return new ShoppingCartSalePageV3(in);
        }

        @Override
        public ShoppingCartSalePageV3[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ShoppingCartSalePageV3[size];
        }
    };
}
