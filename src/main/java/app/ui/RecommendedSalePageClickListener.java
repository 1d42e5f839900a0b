/*
 * Tap handler for a recommended sale page cell. It takes the item that bindData stored in the view
 * tag and opens the shop-type category screen for that sale page id and the item's category id.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;

final class RecommendedSalePageClickListener
        implements View.OnClickListener {
    private RecommendedSalePageViewHolder holder;

    RecommendedSalePageClickListener(RecommendedSalePageViewHolder viewHolder)
    {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        // The tag is set in bindData; a view with no tag or an item without shortItem does
        // nothing.
        Object obj = view.getTag();
        // A tag of another type throws here; a null tag passes the cast and is stopped by the
        // check below.
        SalePageActivity.SalePageShortItem shortItem = (SalePageActivity.SalePageShortItem)obj;
        if (shortItem != null)
        {
            SalePageShort sps = shortItem.shortItem;
            if (sps == null) return;
            // Opens the item in its category as a shop category.
            ScreenLauncher.startCategoryActivity(holder.context, sps.SalePageId, shortItem.categoryId, CategoryType.Shop);
        }
    }
}
