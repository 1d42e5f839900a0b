/*
 * Predicate that accepts a shopping-cart promotion only when its first condition has type
 * TotalPrice and discount type FreeGift. This is the same pair that PromotionUtils.sortPromotions
 * places in its gift group.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.Predicate;

final class FreeGiftPromotionPredicate implements Predicate {
	private CheckoutPaymentView.CheckoutState holder;

	FreeGiftPromotionPredicate(CheckoutPaymentView.CheckoutState checkoutState) {
		this.holder = checkoutState;
	}

	@Override
	public final boolean evaluate(Object object) {
		// Only Conditions.get(0) is read, so the object must be a ShoppingCartPromotion with at
		// least one condition.
		String paymentTypeDiscountType = ((ShoppingCartPromotion)object).Conditions.get(0).TypeDef;
		String virtualCurrencyDisplay = ((ShoppingCartPromotion)object).Conditions.get(0).DiscountTypeDef;
		boolean paymentTypeTotalPrice = "TotalPrice".equals(paymentTypeDiscountType);
		if (paymentTypeTotalPrice) {
			boolean virtualCurrencyId = "FreeGift".equals(virtualCurrencyDisplay);
			if (virtualCurrencyId) {
				return true;
			}
		}
		return false;
	}
}
