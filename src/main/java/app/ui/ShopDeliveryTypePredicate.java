/*
 * Same Shop-group test as ShopCheckoutTypePredicate, applied to delivery types; a null
 * DeliveryTypeDefGroup throws NullPointerException.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartDeliveryType;

import org.apache.commons.collections.Predicate;

final class ShopDeliveryTypePredicate implements Predicate {
	private CheckoutPaymentView.CheckoutState holder;

	ShopDeliveryTypePredicate(CheckoutPaymentView.CheckoutState checkoutState) {
		this.holder = checkoutState;
	}

	@Override
	public final boolean evaluate(Object object) {
		return ((ShoppingCartDeliveryType)object).DeliveryTypeDefGroup.equals("Shop");
	}
}
