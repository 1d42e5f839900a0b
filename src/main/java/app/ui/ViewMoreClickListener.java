package app.ui;

import android.view.View;

final class ViewMoreClickListener implements View.OnClickListener {
  private PromotionItem.ViewMoreItem item;
  private FooterHolder holder;

  ViewMoreClickListener(PromotionItem.ViewMoreItem item, FooterHolder footerHolder) {
    this.item = item;
    this.holder = footerHolder;
  }

  @Override
  public final void onClick(View view) {
    // Clicks do nothing until a listener is attached to the holder.
    if(holder.listener != null) {
      holder.listener.onItemClick(item.itemCount, item.listener);
    }

  }

}
