/*
 * Click handler for a view-all gift row. When the holder has a listener, it passes the item's
 * count and sale pages to onFreeGiftListClick; with no listener the click does nothing.
 */
package app.ui;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private PromotionItem.ViewAllGiftItem target;
    private ViewAllGiftViewHolder holder;

    ActionClickListener(PromotionItem.ViewAllGiftItem viewAllGiftItem, ViewAllGiftViewHolder itemHolder) {
        target = viewAllGiftItem;
        holder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onFreeGiftListClick(target.itemCount, target.salePages);
        }
    }
}
