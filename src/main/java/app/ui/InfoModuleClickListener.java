/*
 * Click listener for one info module row. A tap posts an InfoModuleDetailEvent with the row item's
 * type and id on the default EventBus, so a registered subscriber such as InfoModuleListFragment
 * can open that item's detail.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.newsidebarevent.InfoModuleDetailEvent;

/**
 * 資訊模塊清單 : 點擊事件
 */
final class InfoModuleClickListener implements View.OnClickListener {

    private FeedAdapter.FeedViewHolder listener;
    private InfoItem item;

    InfoModuleClickListener(FeedAdapter.FeedViewHolder listener, InfoItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new InfoModuleDetailEvent(item.getType(),
                item.getId()));
    }
}
