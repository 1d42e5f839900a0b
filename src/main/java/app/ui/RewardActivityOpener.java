/*
 * Opens the reward activity info screen. run logs a button event, then copies the name,
 * description, store list and note from the fragment's detailData into a Bundle. It adds the
 * fragment's two precomputed date ranges and starts RewardActivityInfoFragment through a
 * ContentRedirect with push animations. detailData must be non-null before run is called, since it
 * is read without a check.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.reward.RewardPointStoreList;

import java.util.ArrayList;

public final class RewardActivityOpener implements Runnable {

    private RewardActivityDetailFragment fragment;

    RewardActivityOpener(RewardActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RequestFactory.sendEvent("門市積點","btn_press","活動詳細說明");
        final FragmentActivity activity = fragment.getActivity();

        String activityName = fragment.detailData.getName();
        String detail = fragment.detailData.getDescription();
        // The two date ranges come from fields on the fragment, not from detailData.
        String activityDate = fragment.activityDateRange;
        String exchangeDate = fragment.exchangeDateRange;
        ArrayList<RewardPointStoreList>
                rewardStore = fragment.detailData.getRewardPointStoreLists();
        String note = fragment.detailData.getNote();
        // The receiving screen gets each value only under the key string used here.
        Bundle bundle = new Bundle();
        bundle.putString("reward.activity.name", activityName);
        bundle.putString("reward.activity.detail", detail);
        bundle.putString("reward.activity.date", activityDate);
        bundle.putString("reward.exchange.date", exchangeDate);
        bundle.putParcelableArrayList("reward.store.list", rewardStore);
        bundle.putString("reward.activity.note", note);

        ContentRedirect builder = new ContentRedirect();
        builder.targetClass = RewardActivityInfoFragment.class;
        builder.action = "com.torlanix.CONTENT_REDIRECT";
        builder.enterAnim = R.anim.push_right_in;
        builder.exitAnim = R.anim.push_left_out;
        builder.arguments = bundle;
        builder.start(activity);
    }
}
