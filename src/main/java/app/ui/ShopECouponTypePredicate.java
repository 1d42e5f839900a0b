/*
 * A commons-collections predicate used to filter coupon lists. It casts each element to
 * ECouponDetail and accepts it when the static ECouponTypeFilter.isSpecialType check passes for
 * its TypeDef.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponDetail;

import org.apache.commons.collections.Predicate;

public final class ShopECouponTypePredicate implements Predicate {

        private ECouponTypeFilter filter;

        public ShopECouponTypePredicate(ECouponTypeFilter filter) {
            this.filter = filter;
        }

        @Override
        public boolean evaluate(Object o) {
            return ECouponTypeFilter.isSpecialType(((ECouponDetail) o).TypeDef);
        }
    }
