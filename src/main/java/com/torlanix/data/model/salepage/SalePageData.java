/*
 * Holds the full content of a sale page: ids, texts, prices, four display flags, a sold count, and
 * ten lists plus one array of images, SKUs, properties, services, pay types, shipping,
 * installments, promotions and coupons. writeToParcel writes the 28 fields in a fixed order. The
 * private Parcel constructor reads them in exactly that order and hands each typed list element to
 * its class's CREATOR. Every field is public and set directly; there are no getters.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

/**
 * Full data of one sale page.
 */
public class SalePageData implements Parcelable {
    public int Id;
    public String Title;
    public int ShopId;
    public String ShopName;
    public int ShopCategoryId;
    public String CategoryText;
    /**
     * Prices are doubles and travel through writeDouble and readDouble, so the exact value
     * survives the parcel.
     */
    public double Price;
    public double SuggestPrice;
    public String StatusDef;
    public String SellingStartDateTime;
    public String ShortDescription;
    public String SubDescript;
    public boolean HasSKU;
    public boolean IsShareToBuy;
    public boolean IsShowTradesOrderList;
    public boolean IsShowSoldQty;
    public int SoldQty;
    public ArrayList<SalePageImage> ImageList;
    public ArrayList<SalePageMajor> MajorList;
    public ArrayList<SKUPropertySet> SKUPropertySetList;
    public ArrayList<SalePageNotKeyProperty> NotKeyPropertyList;
    public ArrayList<String> ServiceInfoList;
    public ArrayList<String> PayTypeDefList;
    /**
     * Unlike PayTypeDefList, this is a String array, so it uses writeStringArray and
     * createStringArray instead of the list methods.
     */
    public String[] PayTypeList;
    public ArrayList<SalePageShippingType> ShippingTypeList;
    public ArrayList<InstallmentShopInstallmentList> InstallmentList;
    public ArrayList<Promotion> Promotions;
    public ArrayList<ECouponShopECoupon> ECoupons;

    public SalePageData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private SalePageData(Parcel in) {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        this.ShopCategoryId = in.readInt();
        this.CategoryText = in.readString();
        this.Price = in.readDouble();
        this.SuggestPrice = in.readDouble();
        this.StatusDef = in.readString();
        this.SellingStartDateTime = in.readString();
        this.ShortDescription = in.readString();
        this.SubDescript = in.readString();
        // Each of the four flags reads as true only when its int is 1, matching the 1 or 0 written
        // for it.
        this.HasSKU = in.readInt() == 1;
        this.IsShareToBuy = in.readInt() == 1;
        this.IsShowTradesOrderList = in.readInt() == 1;
        this.IsShowSoldQty = in.readInt() == 1;
        this.SoldQty = in.readInt();
        this.ImageList = in.createTypedArrayList(SalePageImage.CREATOR);
        this.MajorList = in.createTypedArrayList(SalePageMajor.CREATOR);
        // Elements are rebuilt with the base SKUPropertySet.CREATOR, which reads exactly five
        // fields per element. Each element must therefore write only those five fields, or every
        // later field in this parcel is read from the wrong place.
        this.SKUPropertySetList = in.createTypedArrayList(SKUPropertySet.CREATOR);
        this.NotKeyPropertyList = in.createTypedArrayList(SalePageNotKeyProperty.CREATOR);
        // String lists and arrays that were written as null come back as null, not as empty.
        this.ServiceInfoList = in.createStringArrayList();
        this.PayTypeDefList = in.createStringArrayList();
        this.PayTypeList = in.createStringArray();
        this.ShippingTypeList = in.createTypedArrayList(SalePageShippingType.CREATOR);
        // The installment, promotion and coupon element layouts are set by their own classes in
        // other packages. Any change to those classes changes this parcel's layout too.
        this.InstallmentList = in.createTypedArrayList(InstallmentShopInstallmentList.CREATOR);
        this.Promotions = in.createTypedArrayList(Promotion.CREATOR);
        this.ECoupons = in.createTypedArrayList(ECouponShopECoupon.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeInt(this.ShopId);
        dest.writeString(this.ShopName);
        dest.writeInt(this.ShopCategoryId);
        dest.writeString(this.CategoryText);
        dest.writeDouble(this.Price);
        dest.writeDouble(this.SuggestPrice);
        dest.writeString(this.StatusDef);
        dest.writeString(this.SellingStartDateTime);
        dest.writeString(this.ShortDescription);
        dest.writeString(this.SubDescript);
        dest.writeInt(this.HasSKU ? 1 : 0);
        dest.writeInt(this.IsShareToBuy ? 1 : 0);
        dest.writeInt(this.IsShowTradesOrderList ? 1 : 0);
        dest.writeInt(this.IsShowSoldQty ? 1 : 0);
        dest.writeInt(this.SoldQty);
        // Each typed list is written as a count followed by each element's own fields, and a null
        // list is marked so that the reader returns null.
        dest.writeTypedList(this.ImageList);
        dest.writeTypedList(this.MajorList);
        dest.writeTypedList(this.SKUPropertySetList);
        dest.writeTypedList(this.NotKeyPropertyList);
        dest.writeStringList(this.ServiceInfoList);
        dest.writeStringList(this.PayTypeDefList);
        dest.writeStringArray(this.PayTypeList);
        dest.writeTypedList(this.ShippingTypeList);
        dest.writeTypedList(this.InstallmentList);
        dest.writeTypedList(this.Promotions);
        // ECoupons is written last and read last. Any new field must be added at the same position
        // on both sides.
        dest.writeTypedList(this.ECoupons);
    }

    public static final Parcelable.Creator<SalePageData> CREATOR = new Parcelable.Creator<SalePageData>() {
        @Override
        public SalePageData createFromParcel(Parcel in) {
            return new SalePageData(in);
        }

        @Override
        public SalePageData[] newArray(int size) {
            return new SalePageData[size];
        }
    };
}
