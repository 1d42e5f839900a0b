/*
 * On click, posts a SalePageHeadClickEvent with the head item's layout template data to the
 * default EventBus.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.SalePageHeadClickEvent;

final class HeadClickListener implements View.OnClickListener
{
    private BaseViewHolder.HeadItem headItem;

    HeadClickListener(BaseViewHolder.HeadItem headItem)
    {
        this.headItem = headItem;
    }

    @Override
    public final void onClick(View v)
    {
        // headItem.content is read when the click happens, not when the listener is built.
        EventBus.getDefault().post(new SalePageHeadClickEvent(headItem.content.layoutTemplateData));
    }
}
