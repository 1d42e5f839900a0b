/*
 * Click handler for a ranking row that posts a SalePageListClickEvent to the default EventBus.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

final class SalePageRankingClickListener implements View.OnClickListener {
    private BaseViewHolder.RankingHolder holder;
    private int position;

    SalePageRankingClickListener(BaseViewHolder.RankingHolder rankingHolder, int itemPosition) {
        holder = rankingHolder;
        position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        // pageId and shopId are read from the holder at click time, while position is the value
        // captured at construction.
        EventBus.getDefault().post(new SalePageListClickEvent(holder.pageId, holder.shopId, position));
    }
}
