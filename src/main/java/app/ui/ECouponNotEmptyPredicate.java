/*
 * Commons Collections predicate that accepts an ECouponShopECoupon only when its coupon list has
 * at least one entry.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponShopECoupon;

import org.apache.commons.collections.Predicate;

public final class ECouponNotEmptyPredicate implements Predicate {

    @SuppressWarnings("unused")
    private ECouponTypeFilter parent;

    public ECouponNotEmptyPredicate(ECouponTypeFilter pickerSalePageActivity) {
        super();
        parent = pickerSalePageActivity;
    }

    @Override
    public final boolean evaluate(Object object) {
        // Any other object type throws ClassCastException.
        ECouponShopECoupon shopCoupons = (ECouponShopECoupon) object;
        return shopCoupons.ECouponList.size() > 0;
    }

}
