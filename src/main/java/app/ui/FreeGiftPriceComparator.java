/*
 * Orders FreeGift objects by ascending TotalPrice; both arguments must be FreeGift, or the casts
 * throw ClassCastException.
 */
package app.ui;

import com.torlanix.data.model.promotion.FreeGift;

import java.util.Comparator;

final class FreeGiftPriceComparator implements Comparator
{
    private FreeGiftAdapter owner;

    FreeGiftPriceComparator(FreeGiftAdapter adapter)
    {
        this.owner = adapter;
    }

    @Override
    public final int compare(Object arg1, Object arg2)
    {
        FreeGift freeGift1 = (FreeGift) arg1;
        FreeGift freeGift2 = (FreeGift) arg2;
        // Double.compare returns a negative value for prices 5.0 and 9.5, and places NaN after
        // every number.
        return Double.compare(freeGift1.TotalPrice, freeGift2.TotalPrice);
    }
}
