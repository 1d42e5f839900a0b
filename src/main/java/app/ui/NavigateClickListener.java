/*
 * Click handler that opens the home activity from the fragment's activity, then starts the
 * reward-point tab built with 0 and the fragment's activityId.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class NavigateClickListener
    implements android.view.View.OnClickListener
{

    private BeaconRewardFragment fragment;

    NavigateClickListener(BeaconRewardFragment beaconrewardfragment)
    {
        fragment = beaconrewardfragment;
    }

    public final void onClick(View view)
    {
        ScreenLauncher.startHomeActivity((Context)fragment.getActivity());
        FragmentActivity fragmentactivity = fragment.getActivity();
        int i = fragment.activityId;
        ScreenLauncher.buildRewardPointTab(0, i).start(fragmentactivity);
    }
}
