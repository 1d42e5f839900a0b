/*
 * Commons Collections predicate that accepts a shopping-cart condition whose Id matches the id of
 * the calculated condition given to the constructor.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartCalculatedCondition;
import com.torlanix.data.model.shoppingcart.ShoppingCartCondition;

import org.apache.commons.collections.Predicate;

final class CalculatedConditionPredicate implements Predicate {
    private CartActivity cartHolder;
    private ShoppingCartCalculatedCondition condition;
    
    CalculatedConditionPredicate(CartActivity cart, ShoppingCartCalculatedCondition condition) {
        this.cartHolder = cart;
        this.condition = condition;
    }
    
    @Override
    public final boolean evaluate(Object object) {
        // The input is cast directly, so a null input or an object of another type throws instead
        // of returning false.
        return ((ShoppingCartCondition)object).Id == condition.getId();
    }
}
