/*
 * Click handler for a sidebar row that navigates to the selected item and announces the click on
 * the default EventBus.
 */
package app.ui;

import android.view.View;

import com.torlanix.sidebar.events.SideBarViewItemClickEvnet;

final class SideBarItemClickListener implements View.OnClickListener {
    private SideBarAdapter.CrmCodeHolder item;

    SideBarItemClickListener(SideBarAdapter.CrmCodeHolder item)
    {
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        // lastPosition is read at click time, not at construction, so the holder's current
        // position picks the item's navigate name and bundle; the same position goes into the
        // posted event, whose last argument is false.
        item.navigationListener.navigate(item.items.get(item.lastPosition).getNavigateName(), item.items.get(item.lastPosition).getBundle(), item.lastPosition);
        EventBus.getDefault().post(new SideBarViewItemClickEvnet(view, item.lastPosition, false));
    }
}
