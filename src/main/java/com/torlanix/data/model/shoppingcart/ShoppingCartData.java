/*
 * Holds one shop's cart: items on sale and sold out, promotion lists, and checkout, delivery,
 * installment and coupon choices with the selected one of each. It also holds discount, fee and
 * payment totals. The whole object, including every nested list, is carried across Android
 * parcels. writeToParcel and the private constructor walk the same 28 fields in the same order.
 * Each list travels as a typed list whose elements are rebuilt by their own CREATOR, and the
 * selected checkout type travels as a nested parcelable.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of one shop's shopping cart: items, promotions, checkout choices and totals.
 */
public class ShoppingCartData implements Parcelable {
    public int ShopId;
    public String ShopName;
    public ArrayList<ShoppingCartSalePageV3> SalePageList;
    public ArrayList<ShoppingCartSalePageV3> SoldoutSalePageList;
    public ArrayList<ShoppingCartReachQty> ReachQtyPromotionList;
    public ArrayList<ShoppingCartPromotion> PromotionList;
    public ArrayList<ShoppingCartFreeGiftPromotion> FreeGiftPromotionList;
    public ArrayList<ShoppingCartCheckoutTypeV3> CheckoutTypeList;
    /**
     * This is parceled separately from CheckoutTypeList. After a round trip it is therefore a
     * distinct object even if it was one of that list's entries, so compare checkout types by
     * field, not by reference.
     */
    public ShoppingCartCheckoutTypeV3 SelectedCheckoutType;
    public ArrayList<ShoppingCartDeliveryType> DeliveryTypeList;
    public int SelectedShopShippingTypeId;
    public String SelectedShopShippingTypeTypeDef;
    public ArrayList<InstallmentShopInstallmentList> InstallmentList;
    public int SelectedInstallmentId;
    public double ShopInstallmentLowestLimitAmt;
    /**
     * Declared as List, but the private constructor fills it through createTypedArrayList, so
     * after unparceling it is an ArrayList or null.
     */
    public List<ECouponCouponDetail> ECouponList;
    public int SelectedECouponSlaveId;
    public boolean HasActiveEcouponCode;
    public int ECouponDiscount;
    public int PromotionDiscount;
    public int TotalDiscount;
    public double TotalPriceWithReachQtyDiscount;
    public double ShippingFee;
    public double TotalPayment;
    public int TotalQty;
    public int TotalFreeGiftCount;
    public boolean HasLowTemperatureDeliverySaleProduct;
    public boolean HasStorePaymentLimit;

    public ShoppingCartData() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private ShoppingCartData(Parcel in) {
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        this.SalePageList = in.createTypedArrayList(ShoppingCartSalePageV3.CREATOR);
        this.SoldoutSalePageList = in.createTypedArrayList(ShoppingCartSalePageV3.CREATOR);
        this.ReachQtyPromotionList = in.createTypedArrayList(ShoppingCartReachQty.CREATOR);
        this.PromotionList = in.createTypedArrayList(ShoppingCartPromotion.CREATOR);
        this.FreeGiftPromotionList = in.createTypedArrayList(ShoppingCartFreeGiftPromotion.CREATOR);
        this.CheckoutTypeList = in.createTypedArrayList(ShoppingCartCheckoutTypeV3.CREATOR);
        // readParcelable resolves the class name that writeParcelable stored, using the loader of
        // ShoppingCartCheckoutTypeV3. A null selection comes back null.
        this.SelectedCheckoutType = in.readParcelable(ShoppingCartCheckoutTypeV3.class.getClassLoader());
        this.DeliveryTypeList = in.createTypedArrayList(ShoppingCartDeliveryType.CREATOR);
        this.SelectedShopShippingTypeId = in.readInt();
        this.SelectedShopShippingTypeTypeDef = in.readString();
        this.InstallmentList = in.createTypedArrayList(InstallmentShopInstallmentList.CREATOR);
        this.SelectedInstallmentId = in.readInt();
        this.ShopInstallmentLowestLimitAmt = in.readDouble();
        this.ECouponList = in.createTypedArrayList(ECouponCouponDetail.CREATOR);
        this.SelectedECouponSlaveId = in.readInt();
        // Flags travel as ints, written as 1 or 0 and read as true only for 1. Example:
        // HasStorePaymentLimit true is written as 1, and 1 == 1 reads back true.
        this.HasActiveEcouponCode = in.readInt() == 1;
        this.ECouponDiscount = in.readInt();
        this.PromotionDiscount = in.readInt();
        // The three discount fields are ints on both sides, while the price totals next to them
        // are doubles. Changing a field's type means changing its write call and its read call
        // together.
        this.TotalDiscount = in.readInt();
        this.TotalPriceWithReachQtyDiscount = in.readDouble();
        this.ShippingFee = in.readDouble();
        this.TotalPayment = in.readDouble();
        this.TotalQty = in.readInt();
        this.TotalFreeGiftCount = in.readInt();
        this.HasLowTemperatureDeliverySaleProduct = in.readInt() == 1;
        this.HasStorePaymentLimit = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ShopId);
        dest.writeString(this.ShopName);
        // Each typed list writes its size, or -1 when null, and then each element. A null list
        // therefore reads back as null, not empty. Any element class whose parcel format drifts
        // from its CREATOR shifts every field read after it.
        dest.writeTypedList(this.SalePageList);
        dest.writeTypedList(this.SoldoutSalePageList);
        dest.writeTypedList(this.ReachQtyPromotionList);
        dest.writeTypedList(this.PromotionList);
        dest.writeTypedList(this.FreeGiftPromotionList);
        dest.writeTypedList(this.CheckoutTypeList);
        dest.writeParcelable(this.SelectedCheckoutType, flags);
        dest.writeTypedList(this.DeliveryTypeList);
        dest.writeInt(this.SelectedShopShippingTypeId);
        dest.writeString(this.SelectedShopShippingTypeTypeDef);
        dest.writeTypedList(this.InstallmentList);
        dest.writeInt(this.SelectedInstallmentId);
        dest.writeDouble(this.ShopInstallmentLowestLimitAmt);
        // writeTypedList accepts any List, so ECouponList can be written whatever List type it
        // holds.
        dest.writeTypedList(this.ECouponList);
        dest.writeInt(this.SelectedECouponSlaveId);
        dest.writeInt(this.HasActiveEcouponCode ? 1 : 0);
        dest.writeInt(this.ECouponDiscount);
        dest.writeInt(this.PromotionDiscount);
        dest.writeInt(this.TotalDiscount);
        dest.writeDouble(this.TotalPriceWithReachQtyDiscount);
        dest.writeDouble(this.ShippingFee);
        dest.writeDouble(this.TotalPayment);
        // The field order here must match the private constructor exactly. Inserting a field in
        // only one place makes every later read take the wrong bytes.
        dest.writeInt(this.TotalQty);
        dest.writeInt(this.TotalFreeGiftCount);
        dest.writeInt(this.HasLowTemperatureDeliverySaleProduct ? 1 : 0);
        dest.writeInt(this.HasStorePaymentLimit ? 1 : 0);
    }

    public static final Parcelable.Creator<ShoppingCartData> CREATOR = new Parcelable.Creator<ShoppingCartData>() {
        @Override
        public ShoppingCartData createFromParcel(Parcel in) {
            return new ShoppingCartData(in);
        }

        @Override
        public ShoppingCartData[] newArray(int size) {
            return new ShoppingCartData[size];
        }
    };
}
