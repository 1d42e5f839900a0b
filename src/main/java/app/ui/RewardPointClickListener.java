/*
 * Row click handler that passes its stored reward point to the OnRewardPointClickListener; when
 * that listener is null, a tap does nothing.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointList;

final class RewardPointClickListener implements View.OnClickListener {
    private RewardPointAdapter.RewardPointViewHolder holder;
    private RewardPointAdapter.OnRewardPointClickListener listener;
    /**
     * The entry is captured when the adapter binds the row, so a tap reports the entry bound at
     * that moment.
     */
    private RewardPointList rewardPoint;

    RewardPointClickListener(RewardPointAdapter.RewardPointViewHolder holder, RewardPointAdapter.OnRewardPointClickListener listener, RewardPointList rewardPoint) {
        super();
        this.holder = holder;
        this.listener = listener;
        this.rewardPoint = rewardPoint;
    }

    @Override
    public final void onClick(View view) {
        if(this.listener != null) {
            this.listener.onRewardPointClick(this.rewardPoint);
        }
    }
}
