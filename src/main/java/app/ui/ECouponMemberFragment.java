/*
 * Shows the member's e-coupon list. The view is built by an ECouponListFragment helper. A list
 * request is sent on every resume and again on each PickECouponSuccessEvent. The result either
 * shows an empty view, or fills the list and posts an ECouponLoginEvent carrying a coupon count.
 * Event bus registration is tied to onStart and onStop, so events arrive only while the fragment
 * is started. When the page becomes visible without a stored auth cookie, a redirect screen is
 * launched.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.ecoupon.ECouponMemberList;
import com.torlanix.event.ECouponLoginEvent;
import com.torlanix.event.PickECouponSuccessEvent;

public final class ECouponMemberFragment extends BaseFragment {
    private ECouponListFragment presenter;
    private ECouponMemberList memberList;

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The helper is created together with the view, so presenter stays null until onCreateView
        // runs; onRequestFinished relies on it being set.
        this.presenter = new ECouponListFragment(this);
        return this.presenter.createContentView(inflater, container);
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this, false, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        sendRequest(RequestFactory.createMemberECouponListRequest(1952));
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // check if member has been logged-in
            if (null == SessionManager.getInstance(this.getActivity()).preferenceHelper.preferences.getString("com.torlanix.cookie.auth", null)) {
                // A missing auth cookie is treated as logged out, and the launched screen gets the
                // access-token flag.
                Bundle shouldGoData = new Bundle();
                shouldGoData.putBoolean("bundle.should.accesstoken", true);
                ScreenLauncher.buildClassRedirect(null, shouldGoData, true).start(this.getActivity());
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(PickECouponSuccessEvent event) {
        sendRequest(RequestFactory.createMemberECouponListRequest(1952));
    }

    @Override
    public final void onRequestFinished(Request request, Bundle responseData) {
        // Only responses to requests this fragment still tracks are handled, and each is removed
        // first so it is processed once.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);

            switch (request.getRequestType()) {
                // Type 3000 is the only type handled; its response is read under the member coupon
                // list key.
                case 3000:
                    this.memberList = responseData.getParcelable("com.torlanix.extra.membercouponlist");
                    // A null list or a null inner list shows the empty view and posts no event.
                    if (this.memberList == null || this.memberList.ECouponList == null) {
                        this.presenter.showEmptyView();
                    } else {
                        this.presenter.setMemberList(this.memberList);

                        ECouponLoginEvent eCouponLoginEvent = new ECouponLoginEvent();
                        // The count is the size of the first entry's coupon list, so 3 coupons in
                        // entry 0 gives "3", while an empty outer list gives "0".
                        if (this.memberList.ECouponList.size() > 0) {
                            eCouponLoginEvent.setEcouponNumber(String.valueOf(this.memberList.ECouponList.get(0).ECouponList.size()));
                        } else {
                            eCouponLoginEvent.setEcouponNumber("0");
                        }
                        EventBus.getDefault().post(eCouponLoginEvent);
                    }
                    break;
            }
        }
    }
}
