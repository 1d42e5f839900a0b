/*
 * Predicate that keeps a cart sale page when its SalePageId appears in the cart activity's
 * salePageIds list.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

import java.util.Iterator;

import org.apache.commons.collections.Predicate;

final class PromotionPickerSalePagePredicate
    implements Predicate
{

    private CartActivity filter;

    PromotionPickerSalePagePredicate(CartActivity stateholder)
    {
        filter = stateholder;
    }

    public final boolean evaluate(Object obj)
    {
        // Linear scan on every call over the list as it is now: true on the first match, false for
        // an empty list or no match.
        Iterator iterator = filter.salePageIds.getSalePageIds().iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            // A null entry in the id list throws when unboxed; an object that is not a cart sale
            // page fails the cast.
            if(((Integer)iterator.next()).intValue() == ((ShoppingCartSalePageV3)obj).SalePageId)
            {
                return true;
            }
        } while(true);
        return false;
    }
}
