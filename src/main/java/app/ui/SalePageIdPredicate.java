/*
 * Matches a shopping-cart sale page when its SalePageId appears in the owner adapter's current
 * promotion group.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

import java.util.Iterator;

import org.apache.commons.collections.Predicate;

final class SalePageIdPredicate
    implements Predicate
{

    private ShoppingCartAdapter owner;

    SalePageIdPredicate(ShoppingCartAdapter shoppingcartadapter)
    {
        owner = shoppingcartadapter;
    }

    @Override
    public final boolean evaluate(Object obj)
    {
        // This is a linear scan over the group's ids, and it returns on the first match. With an
        // empty id list the result is false and the object is never cast. Otherwise each id must
        // be an Integer and obj must be a ShoppingCartSalePageV3.
        for (Iterator iterator = owner.promotionGroup.getSalePageIds().iterator(); iterator.hasNext();)
        {
            if (((Integer)iterator.next()).intValue() == ((ShoppingCartSalePageV3)obj).SalePageId)
            {
                return true;
            }
        }

        return false;
    }
}
