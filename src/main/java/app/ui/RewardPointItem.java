/*
 * Carries one reward entry as a ListState row: the constructor arguments are stored, getCount is
 * always 1, and the two ListState flags are answered from the stored booleans.
 */
package app.ui;

import android.support.annotation.NonNull;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

public final class RewardPointItem implements ListState {

	public int rewardId;
	private boolean canRedeem;
	private boolean expired;
	public Runnable action;
	private ArrayList<RewardPointGiftList> gifts;

	public RewardPointItem(@NonNull int rewardId, @NonNull boolean canRedeem, @NonNull boolean expired, Runnable action,
		ArrayList<RewardPointGiftList> gifts) {
		this.rewardId = rewardId;
		this.canRedeem = canRedeem;
		this.expired = expired;
		this.action = action;
		this.gifts = gifts;
	}

	@Override
	public final int getCount() {
		return 1;
	}

	@Override
	public final boolean isEnabled() {
		// Returns the expired value given to the constructor; isLoading below returns canRedeem in
		// the same way.
		return this.expired;
	}

	@Override
	public final boolean isLoading() {
		return this.canRedeem;
	}

}
