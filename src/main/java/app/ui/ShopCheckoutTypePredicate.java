/*
 * Predicate that accepts a checkout type only when its DeliveryTypeDefGroup is exactly Shop. The
 * comparison is case-sensitive, and a null group throws NullPointerException.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartCheckoutTypeV3;

import org.apache.commons.collections.Predicate;

final class ShopCheckoutTypePredicate implements Predicate {
	private CheckoutPaymentView.CheckoutState holder;

	ShopCheckoutTypePredicate(CheckoutPaymentView.CheckoutState checkoutState) {
		this.holder = checkoutState;
	}

	@Override
	public final boolean evaluate(Object object) {
		String paymentTypeDeliveryTypeDefGroup = ((ShoppingCartCheckoutTypeV3)object).DeliveryTypeDefGroup;
		boolean isShopCheckoutType = paymentTypeDeliveryTypeDefGroup.equals("Shop");
		return isShopCheckoutType;
	}
}
