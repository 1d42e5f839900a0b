/*
 * Click handler that passes the view-more item's count and its stored ListMode to the holder's
 * listener category callback, and ignores clicks while the holder has no listener.
 */
package app.ui;

import android.view.View;

final class ViewMoreClickListener implements View.OnClickListener {
  private PromotionItem.ViewMoreItem item;
  private ViewAllGiftViewHolder holder;

  ViewMoreClickListener(PromotionItem.ViewMoreItem item, ViewAllGiftViewHolder footerHolder) {
    this.item = item;
    this.holder = footerHolder;
  }

  @Override
  public final void onClick(View view) {
    if(holder.listener != null) {
      holder.listener.onCategoryClick(item.itemCount, item.listener);
    }

  }

}
