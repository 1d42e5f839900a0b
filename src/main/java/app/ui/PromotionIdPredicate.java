/*
 * Matches the cart promotion whose Id equals the target id, for use with CollectionUtils.find. Any
 * object that isn't a ShoppingCartPromotion throws ClassCastException.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.Predicate;

final class PromotionIdPredicate implements Predicate {
	private PromotionItemView.PromotionTextBuilder builder;
	private int targetId;

	PromotionIdPredicate(PromotionItemView.PromotionTextBuilder builder, int targetId) {
		this.builder = builder;
		this.targetId = targetId;
	}

	@Override
	public final boolean evaluate(Object obj) {
		return ((ShoppingCartPromotion) obj).Id == targetId;
	}
}
