package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartCheckoutTypeV3;

import org.apache.commons.collections.Predicate;

/**
 * Matches the checkout type whose Type is the given tab tag (the tabs are tagged with Type).
 */
final class CheckoutTypeTagPredicate implements Predicate {
	private CheckoutPaymentView.CheckoutState holder;
	private String tag;

	CheckoutTypeTagPredicate(CheckoutPaymentView.CheckoutState checkoutState, String tag) {
		this.holder = checkoutState;
		this.tag = tag;
	}

	@Override
	public final boolean evaluate(Object object) {
		// Casts without checking, so the collection must hold only ShoppingCartCheckoutTypeV3; a
		// null Type never matches.
		return tag.equals(((ShoppingCartCheckoutTypeV3) object).Type);
	}
}
