/*
 * Click handler that sends a gift header's item count and sale-page list to the holder's listener,
 * and does nothing while the holder has no listener set.
 */
package app.ui;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
  private PromotionItem.GiftHeaderItem item;
  private SelectionCallbackHolder holder;

  MoreClickListener(PromotionItem.GiftHeaderItem giftHeaderItem, SelectionCallbackHolder groupViewHolder) {
    this.item = giftHeaderItem;
    this.holder = groupViewHolder;
  }

  @Override
  public final void onClick(View view) {
    if(holder.listener != null) {
      holder.listener.onFreeGiftListClick(item.itemCount, item.salePages);
    }

  }

}
