/*
 * A Commons Collections predicate that keeps the delivery types belonging to one checkout type by
 * comparing their DeliveryTypeDefGroup strings.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartCheckoutTypeV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartDeliveryType;

import org.apache.commons.collections.Predicate;

final class DeliveryTypeGroupPredicate implements Predicate {
    private CheckoutPaymentView checkoutView;
    private ShoppingCartCheckoutTypeV3 checkoutType;

    DeliveryTypeGroupPredicate(CheckoutPaymentView checkoutView, ShoppingCartCheckoutTypeV3 checkoutType) {
        this.checkoutView = checkoutView;
        this.checkoutType = checkoutType;
    }

    @Override public final boolean evaluate(Object object) {
        ShoppingCartDeliveryType deliveryType = (ShoppingCartDeliveryType) object;
        // equals is called on the checkout type's group, so that value must be non-null; a
        // delivery type with a null group simply does not match.
        return this.checkoutType.DeliveryTypeDefGroup.equals(deliveryType.DeliveryTypeDefGroup);
    }
}
