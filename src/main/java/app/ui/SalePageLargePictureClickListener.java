/*
 * Turns a tap on a large sale-page picture into a SalePageListClickEvent posted on the default
 * EventBus.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

/**
 * Posts a sale page click event with the holder's shop id, page id and the adapter position.
 */
final class SalePageLargePictureClickListener implements View.OnClickListener {
    private BaseViewHolder.ItemHolder holder;
    private int position;

    SalePageLargePictureClickListener(BaseViewHolder.ItemHolder itemHolder, int itemPosition) {
        holder = itemHolder;
        position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        // The holder's ids are read at click time, while the position was fixed when the listener
        // was built.
        EventBus.getDefault().post(new SalePageListClickEvent(holder.shopId, holder.pageId, position));
    }
}
