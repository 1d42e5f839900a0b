/*
 * Connects a ranking row to SaleRankingAdapter. On each tap it reads the holder's current
 * position, looks the item up in the adapter's items list and hands it to the adapter's listener.
 */
package app.ui;

import android.view.View;

/**
 * Turns a tap on a ranking row into a product click for the adapter's listener.
 */
final class SaleRankingProductClickListener implements View.OnClickListener {

    private SaleRankingAdapter.ProductViewHolder holder;
    private SaleRankingAdapter adapter;

    SaleRankingProductClickListener(SaleRankingAdapter.ProductViewHolder holder, SaleRankingAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;

    }

    @Override
    public final void onClick(final View v) {
        // The listener may not be set yet. In that case the tap is dropped.
        if (adapter.listener == null) {
            return;
        }

        // The position is read when the tap happens, not when the holder is created, so it follows
        // recycling.
        int position = holder.getPosition();
        // items must still hold an entry at that position when the tap arrives, or get throws
        // IndexOutOfBoundsException.
        SaleRankingGrid.SaleRankingItem item = adapter.items.get(position);
        adapter.listener.onProductClick(item);
    }

}
