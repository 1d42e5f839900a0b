/*
 * Dialog button handler that closes the coupon screen's activity and starts BackPressActivity with
 * clear-top and slide animations.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

final class FinishClickListener implements DialogInterface.OnClickListener {
    private ECouponDetailFragment fragment;

    FinishClickListener(ECouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        this.fragment.getActivity().finish();
        // finish() only schedules the close, so getActivity() still returns the activity used to
        // start the next one.
        FragmentActivity activity = this.fragment.getActivity();
        StartActivityNavigator navigator = new StartActivityNavigator();
        navigator.enterAnim = R.anim.push_right_in;
        navigator.exitAnim = R.anim.push_left_out;
        navigator.activityClass = BackPressActivity.class;
        navigator.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        navigator.start(activity);
    }
}
