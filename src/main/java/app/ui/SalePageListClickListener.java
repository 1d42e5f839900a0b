/*
 * Posts a SalePageListClickEvent with the item's sale page, its key and a position when the view
 * is clicked.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

final class SalePageListClickListener implements View.OnClickListener
{
    private BaseViewHolder.ListItem listItem;
    private int position;

    SalePageListClickListener(BaseViewHolder.ListItem listItem, int position)
    {
        this.listItem = listItem;
        // The position is fixed when the listener is built, not read when the click happens.
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        EventBus.getDefault().post(new SalePageListClickEvent(this.listItem.salePage, this.listItem.salePageKey, this.position));
    }
}
