/*
 * On click, posts a SalePageListClickEvent on the default EventBus carrying the holder's current
 * sale page and picture view plus the position fixed when the listener was built.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

final class SalePageItemClickListener implements View.OnClickListener {
    private SalePageAdapter.SalePageViewHolder holder;
    private int position;

    SalePageItemClickListener(SalePageAdapter.SalePageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new SalePageListClickEvent(holder.salePage, holder.picView, position));
    }
}
