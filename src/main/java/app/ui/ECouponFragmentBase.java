/*
 * Shared base for e-coupon list fragments. It creates its helpers in onCreate, listens on the
 * event bus only between onStart and onStop, and turns coupon list events into server requests or
 * progress changes. For a logged-in user, a claim sends request 3002 or 3014 depending on the
 * banner type, while a Login status event asks the subclass to reload through loadData. Subclasses
 * supply loadData and showProgress, and must set couponList before getDrawOutCouponIds is called.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;
import com.torlanix.event.ECouponListEvent;
import com.torlanix.event.ECouponListStatusEvent;

import java.util.ArrayList;

public abstract class ECouponFragmentBase extends BaseRequestFragment {

    protected FacebookLoginHelper requestHelper;
    protected SessionManager userManager;
    protected ECouponExpandableAdapter recycler;
    protected ECouponShopECouponList couponList;
    protected AbstractDialogClickListener.ConfirmDialogListener pendingRequest;
    private ECouponTypeFilter couponTypeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponTypeHelper = new ECouponTypeFilter();
        requestHelper = new FacebookLoginHelper();
        // SessionManager is obtained from the activity, so onCreate must run while the fragment is
        // attached.
        userManager = SessionManager.getInstance(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means that only a started fragment receives
        // events.
        EventBus.getDefault().register(this, false, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is dropped together with the view, so code that uses recycler after
        // onDestroyView sees null.
        recycler = null;
    }

    protected final void onCouponListEvent(ECouponListEvent event) {
        ECouponListEvent.BannerType type = event.getBannerType();
        AppUtils.refresh();
        // logged in when an auth cookie is stored
        boolean isLogin = userManager.preferenceHelper.preferences.getString("com.torlanix.cookie.auth", null) != null;
        // When logged in, the banner type selects request 3002 or 3014. Both send the coupon id and
        // the stored app guid, with an empty guid if none is saved.
        if (isLogin) {
            if (event.getBannerType() == ECouponListEvent.BannerType.DontHaveDrawOut) {
                RequestFactory.sendEvent("ui_action", "btn_press", "領取一般券");
                // Only the 3002 path stores a confirm dialog listener in pendingRequest; the 3014
                // path leaves the field as it was.
                pendingRequest = new AbstractDialogClickListener.ConfirmDialogListener(getActivity());
                sendRequest(RequestFactory.createGenericRequest(3002, GetECouponIdOperation.ECOUPON_ID_KEY, event.getDetail().Id,
                        GetECouponIdOperation.GUID_KEY,
                        getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                                .getString("com.torlanix.app.guid", "")));
            }
            if (event.getBannerType() == ECouponListEvent.BannerType.FirstDownload) {
                RequestFactory.sendEvent("ui_action", "btn_press", "領取一般券");
                sendRequest(RequestFactory.createGenericRequest(3014, GetECouponIdOperation.ECOUPON_ID_KEY, event.getDetail().Id,
                        GetECouponIdOperation.GUID_KEY,
                        getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                                .getString("com.torlanix.app.guid", "")));
            }
        } else {
            // Without a login, the two claimable banner types hide progress and every other type
            // shows it; no request is sent.
            if (event.getBannerType() == ECouponListEvent.BannerType.DontHaveDrawOut
                        || event.getBannerType() == ECouponListEvent.BannerType.FirstDownload) {
                showProgress(false);
            } else {
                showProgress(true);
            }
        }
    }

    protected final void onCouponListStatusEvent(ECouponListStatusEvent event) {
        ECouponListStatusEvent.Status status = event.currentStatus;
        // Any status other than Login is ignored.
        if (status == ECouponListStatusEvent.Status.Login) {
                loadData();
        }
    }
    protected abstract void loadData();
    protected abstract void showProgress(boolean b);

    /**
     * Walks every shop's coupon list in order and keeps the id of each coupon whose TypeDef passes
     * isSpecialType, keeping duplicates. A null couponList throws NullPointerException, and no
     * match gives an empty list.
     */
    ArrayList<Integer> getDrawOutCouponIds() {
        ArrayList<Integer> list = new ArrayList<>();
        for (ECouponShopECoupon couponSet : couponList.ShopECouponList) {
            for (ECouponDetail couponDetail : couponSet.ECouponList) {
                String type = couponDetail.TypeDef;

                if (ECouponTypeFilter.isSpecialType(type)) {
                    list.add(couponDetail.Id);
                }
            }
        }
        return list;
    }
}
