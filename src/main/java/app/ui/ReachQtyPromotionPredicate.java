/*
 * Predicate that accepts a shopping-cart promotion whose Id equals the promotion id at the cart
 * activity's current promotionIndex in ReachQtyPromotionList.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.Predicate;

final class ReachQtyPromotionPredicate implements Predicate {
    private CartActivity cartHolder;
    
    ReachQtyPromotionPredicate(CartActivity cartHolder) {
        this.cartHolder = cartHolder;
    }
    
    @Override
    public final boolean evaluate(Object object) {
        // The index is read again on each call, so changing promotionIndex changes which promotion
        // later calls match.
        return cartHolder.cart.ReachQtyPromotionList.get(cartHolder.promotionIndex).getPromotionId()
            == ((ShoppingCartPromotion)object).Id;
    }
}
