/*
 * On tap, takes the detail screen's coupon for a logged-in user, or marks a login as pending and
 * starts a redirect otherwise.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;

final class CouponTakeClickListener implements View.OnClickListener {

    private CouponDetailFragment fragment;

    CouponTakeClickListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.isLoggedIn()) {
            CouponDetailFragment detailFragment = this.fragment;
            int couponId = fragment.couponId;
            // Operation code 1505 carries the coupon id as a decimal string (42 becomes "42"),
            // with memory caching turned on.
            Request request = new Request(1505);
            request.put("com.torlanix.data.operation.coupon.take.couponId", String.valueOf(couponId));
            request.setMemoryCacheEnabled(true);
            detailFragment.sendRequest(request);
        } else {
            // Sets the fragment's login-pending flag before it starts a redirect built with no
            // class, no arguments and false.
            CouponDetailFragment.setLoginPending(fragment, true);
            FragmentActivity activity = fragment.getActivity();
            ScreenLauncher.buildClassRedirect((String) null, (Bundle) null, false).start(activity);
        }
    }
}
