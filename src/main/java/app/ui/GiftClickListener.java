/*
 * Row click listener that RewardGiftAdapter attaches only to gifts the user can afford; a click
 * forwards the bound gift to the adapter's GiftSelectListener.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointGiftList;

final class GiftClickListener implements View.OnClickListener {

    private RewardGiftAdapter.GiftViewHolder  holder;
    private RewardGiftAdapter.GiftSelectListener listener;
    private RewardPointGiftList                          gift;

    GiftClickListener(RewardGiftAdapter.GiftViewHolder holder,
                      RewardGiftAdapter.GiftSelectListener listener,
                      RewardPointGiftList gift) {
        this.holder = holder;
        this.listener = listener;
        this.gift = gift;
    }

    @Override
    public final void onClick(final View v) {
        // The adapter passes on the listener from its constructor as given, so it can be null; a
        // click then does nothing.
        if (listener != null) {
            listener.onGiftClick(gift);
        }
    }

}
