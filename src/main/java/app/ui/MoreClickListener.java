package app.ui;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
  private PromotionItem.GiftHeaderItem item;
  private GroupViewHolder holder;

  MoreClickListener(PromotionItem.GiftHeaderItem giftHeaderItem, GroupViewHolder groupViewHolder) {
    this.item = giftHeaderItem;
    this.holder = groupViewHolder;
  }

  @Override
  public final void onClick(View view) {
    // Nothing happens without a holder listener. It receives itemCount and the header's sale
    // pages.
    if(holder.listener != null) {
      holder.listener.onItemClick(item.itemCount, item.salePages);
    }

  }

}
