/*
 * A predicate over ECouponDetail items that accepts a coupon when ECouponTypeFilter reports its
 * TypeDef as a special type.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponDetail;

import org.apache.commons.collections.Predicate;

final class ECouponTypePredicate implements Predicate {
    private SalePageTagsPopulator couponView;

    ECouponTypePredicate(SalePageTagsPopulator couponView) {
        this.couponView = couponView;
    }

    @Override
    public final boolean evaluate(Object object) {
        ECouponDetail eCoupon = (ECouponDetail) object;
        return ECouponTypeFilter.isSpecialType(eCoupon.TypeDef);
    }
}
