/*
 * Forwards a tap on a sale page row to the holder's listener, passing the row's sale page. The
 * listener is read at click time, and a null listener makes the tap do nothing.
 */
package app.ui;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    private PromotionItem.SalePageItem item;
    private SalePageItemViewHolder host;

    ClickForwarder(PromotionItem.SalePageItem salePageItem, SalePageItemViewHolder salePageItemViewHolder) {
        this.item = salePageItem;
        this.host = salePageItemViewHolder;
    }

    @Override
	public final void onClick(View v) {
        if (this.host.listener != null) {
            this.host.listener.onSalePageClick(this.item.salePage);
        }
    }
}
