/*
 * Item click listener for a free-gift list: it maps the tapped row's position to a gift in the
 * stored promotion detail and passes that gift's sale page id to the promote view's listener.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torlanix.data.model.promotion.FreeGift;
import com.torlanix.data.model.promotion.PromotionDetail;

/**
 * A tap on a gift of the free-gift card opens that gift's detail through the card's listener.
 */
final class FreeGiftClickListener implements AdapterView.OnItemClickListener {
    private PromoteView promoteView;
    private PromotionDetail promotionDetail;

    FreeGiftClickListener(PromoteView promoteView, PromotionDetail promotionDetail) {
        this.promoteView = promoteView;
        this.promotionDetail = promotionDetail;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is read on each click, so one set later still takes effect; while it is
        // null the tap is ignored.
        if (this.promoteView.listener != null) {
            // The position indexes FreeGifts directly, so the rows must be in the same order as
            // that list.
            FreeGift gift = this.promotionDetail.PromotionDetail.FreeGifts.get(position);
            this.promoteView.listener.onFreeGiftClick(gift.SalePageId);
        }
    }
}
