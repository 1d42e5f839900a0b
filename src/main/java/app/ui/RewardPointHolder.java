package app.ui;

import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.reward.RewardPointListRoot;

/**
 * The member zone's reward point row: the shop's reward point activity list and the activity that
 * opens them (RewardPointListClickListener).
 */
final class RewardPointHolder {
    RewardPointListRoot response;
    FragmentActivity activity;

    RewardPointHolder(FragmentActivity activity, RewardPointListRoot response) {
        this.activity = activity;
        this.response = response;
    }
}
