/*
 * Predicate that matches a ShoppingCartReachQty by comparing its getPromotionId with the cart
 * activity's promotionId.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartReachQty;

import org.apache.commons.collections.Predicate;

/**
 * Matches a ShoppingCartReachQty whose promotion id equals the given activity's id.
 */
final class ReachQtyByPromotionIdPredicate implements Predicate {

    private CartActivity promotion;

    ReachQtyByPromotionIdPredicate(CartActivity promotion) {
        this.promotion = promotion;
    }

    /**
     * promotionId is read on every call, so a later change on the activity changes later matches.
     */
    @Override
    public boolean evaluate(Object o) {
        // The cast fails for any other object type.
        return ((ShoppingCartReachQty) o).getPromotionId() == promotion.promotionId;
    }

}
