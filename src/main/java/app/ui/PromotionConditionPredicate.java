/*
 * Predicate that accepts a shopping-cart promotion whose first condition is a total-price or
 * total-quantity discount paired with DiscountPrice or DiscountRate. It delegates to the two
 * PromotionUtils tests.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.Predicate;

final class PromotionConditionPredicate implements Predicate {
	private CheckoutPaymentView.CheckoutState holder;

	PromotionConditionPredicate(CheckoutPaymentView.CheckoutState checkoutState) {
		this.holder = checkoutState;
	}

	@Override
	public final boolean evaluate(Object object) {
		String paymentTypeDiscountType = ((ShoppingCartPromotion)object).Conditions.get(0).TypeDef;
		String virtualCurrencyDisplay = ((ShoppingCartPromotion)object).Conditions.get(0).DiscountTypeDef;
		boolean isTotalPrice = PromotionUtils.isTotalPriceDiscount(paymentTypeDiscountType, virtualCurrencyDisplay);
		// The quantity test runs only when the price test fails. A TotalPrice and FreeGift
		// condition matches neither test and is rejected.
		if (!isTotalPrice) {
			paymentTypeDiscountType = ((ShoppingCartPromotion)object).Conditions.get(0).TypeDef;
			virtualCurrencyDisplay = ((ShoppingCartPromotion)object).Conditions.get(0).DiscountTypeDef;
			boolean isTotalQuantity = PromotionUtils.isTotalQtyDiscount(paymentTypeDiscountType,
					virtualCurrencyDisplay);
			if (!isTotalQuantity) {
				return false;
			}
		}
		return true;
	}

}
