/*
 * Click handler for the reward-point entry. It logs an analytics event, then opens either a screen
 * listing every reward-point list or, when there is only one list, that list's tab directly.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torlanix.data.model.reward.RewardPointList;

import java.util.ArrayList;

final class RewardPointListClickListener implements View.OnClickListener {
    private RewardPointHolder holder;


    RewardPointListClickListener(RewardPointHolder rewardPointHolder) {
        this.holder = rewardPointHolder;
    }

    @Override
    public final void onClick(View view) {
        RequestFactory.sendEvent("ui_action", "member", "門市積點活動");
        // With two or more lists, the whole list is passed as a Parcelable array in the arguments
        // of a ContentRedirect. The redirect shows RewardPointFragment with slide-left animations.
        if (this.holder.response.getRewardPointListDatum().getRewardPointLists().size() > 1) {
            FragmentActivity fragmentActivity = this.holder.activity;
            ArrayList rewardPointLists = this.holder.response.getRewardPointListDatum().getRewardPointLists();
            Bundle bundle = new Bundle( );
            bundle.putParcelableArrayList("rewardpoint.list.data", rewardPointLists);
            ContentRedirect contentRedirect = new ContentRedirect();
            contentRedirect.targetClass = RewardPointFragment.class;
            contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
            contentRedirect.enterAnim = R.anim.torlanix_slide_left;
            contentRedirect.exitAnim = R.anim.torlanix_slide_left_current;
            contentRedirect.arguments = bundle;
            contentRedirect.start(fragmentActivity);
            return;
        }
        FragmentActivity fragmentActivity = this.holder.activity;
        // With exactly one list, tab 0 opens for that list's id. This path expects at least one
        // entry, because get(0) on an empty list throws IndexOutOfBoundsException.
        ScreenLauncher.buildRewardPointTab(0, this.holder.response.getRewardPointListDatum().getRewardPointLists().get(0).getId()).start(fragmentActivity);
    }
}
