/*
 * Drives the shop coupon screen through request results and EventBus events rather than through
 * direct calls. Request 3003 fetches the shop's coupon list; a successful result builds the
 * adapter, which then triggers request 3008 for member statuses that are merged into that adapter.
 * onResume consumes the sticky login and activity-result events before asking for the list again.
 * Pick (3002) and first-download (3014) results post success events or show dialogs. Base-class
 * fields such as recycler, couponList, pendingRequest and swipeRefreshLayout carry the state that
 * these steps share.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;
import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.event.ECouponActivityResultStickyEvent;
import com.torlanix.event.ECouponListEvent;
import com.torlanix.event.ECouponListStatusEvent;
import com.torlanix.event.LoginStickyEvent;
import com.torlanix.event.TorlanixDialogFragmentDismissEvent;
import com.torlanix.event.PickECouponSuccessEvent;

import java.util.HashMap;

import org.apache.commons.collections.CollectionUtils;

/**
 * Coupon list screen: loads the shop's coupons, filters them by type, shows them as an expanded
 * list and overlays each member's coupon status once that arrives.
 */
public class ShopECouponListFragment extends ECouponFragmentBase
        implements View.OnClickListener, ExpandableListView.OnGroupClickListener {


    /**
     * Package-visible; its visibility and adapter are switched in onRequestSucceeded depending on
     * whether the filtered list is empty.
     */
    ExpandableListView expandableListView;
    private ProgressBar progressBar;
    private View emptyView;
    private View bottomButton;
    /**
     * Created in onCreateView; its parentFilter is replaced with a new filter on every successful
     * list result, before filtering runs.
     */
    private ECouponTypeFilter filter;
    /**
     * Passed as the confirm listener of the dialog shown only after a successful first download.
     */
    private OpenMyECouponListener dialogListener = new OpenMyECouponListener(this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The refresh layout is the returned root's parent; the list layout is attached into it so
        // pull-to-refresh wraps the whole list.
        swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.ecoupon_common_refreshable_list_content, container, false);
        // With attachToRoot set to true, inflate returns the refresh layout itself. The view
        // lookups below therefore search the list layout through that root, and the refresh layout
        // is what this method returns.
        View inflate = inflater.inflate(R.layout.ecoupon_list, swipeRefreshLayout, true);
        // Passing the same colour four times gives the refresh spinner one single colour.
        swipeRefreshLayout.setColorSchemeResources(
                R.color.orange,
                R.color.orange,
                R.color.orange,
                R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(this);

        progressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
        emptyView = inflate.findViewById(R.id.empty);
        // The background view is looked up inside the empty view, so it appears only as part of
        // the empty state.
        View eCouponDetailBackground = emptyView.findViewById(R.id.ecoupon_detail_background);
        eCouponDetailBackground.setBackgroundResource(R.drawable.ecoupon_default_header2);

        View empty_enter = emptyView.findViewById(R.id.empty_enter);
        empty_enter.setOnClickListener(
                new ECouponHelpClickListener(this)
        );
        expandableListView = (ExpandableListView) inflate.findViewById(R.id.list);
        expandableListView.setOnScrollListener(new SwipeRefreshScrollListener(this));
        LayoutInflater layoutInflater = getLayoutInflater(getArguments());
        // Inflated with a null parent, so layout params come from the list when the footer is
        // added.
        View footerView = layoutInflater.inflate(R.layout.ecoupon_list_item_footer, null);

        footerView.setOnClickListener(new ECouponFooterClickListener(this));
        // The footer is added before any adapter is set, which older Android releases require for
        // list footers to show.
        expandableListView.addFooterView(footerView);

        bottomButton = inflate.findViewById(R.id.ll_ec_bottom_ec_list);
        bottomButton.setOnClickListener(this);
        filter = new ECouponTypeFilter();
        return inflate;
    }

    /**
     * Consumes at most one sticky login event and one sticky activity-result event, removing each
     * as it is read, and then asks for the shop list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A sticky login event means a login flow finished while this screen was away; it is
        // consumed here so it runs only once.
        LoginStickyEvent loginStickyEvent = EventBus.getDefault().getStickyEvent(LoginStickyEvent.class);
        if (loginStickyEvent != null) {
            boolean extraAccessToken = loginStickyEvent.getParams().getBoolean("bundle.should.accesstoken", false);

            AppUtils.resetState();
            // Removed before acting so a later resume does not replay the same login.
            EventBus.getDefault().removeStickyEvent(LoginStickyEvent.class);

            // Still no session but the login asked for a token: send the user on to the coupon
            // login screen instead of loading.
            if (!FacebookLoginHelper.isLoggedIn() && loginStickyEvent.getParams().getBoolean("bundle.should.accesstoken", false)) {
                Intent intent = new Intent(getActivity(), EcouponLoginActivity.class);
                intent.setAction(EcouponLoginActivity.loginAction);
                startActivity(intent);
            } else {

                sendRequest(RequestFactory.createECouponListWithoutCodeRequest(1952));

                boolean listIsEmpty = false;

                if (recycler instanceof ECouponExpandableAdapter) {
                    // True when member statuses have already arrived, so the status refresh only
                    // runs on a list that has been shown before.
                    listIsEmpty = recycler.memberStatusMap != null;
                }

                if (listIsEmpty) {
                    // Called directly rather than posted, so it runs within onResume and bypasses
                    // the progress-bar step that onEventMainThread adds.
                    this.onCouponListStatusEvent(new ECouponListStatusEvent(ECouponListStatusEvent.Status.More));
                }

            }
        }

        // Handle ActivityResult
        ECouponActivityResultStickyEvent activityResultStickyEvent = EventBus.getDefault().getStickyEvent(ECouponActivityResultStickyEvent.class);
        // This is handled independently of the login event, so both sticky events can be consumed
        // in the same resume.
        if (activityResultStickyEvent != null) {
            int requestCode = activityResultStickyEvent.getRequestCode();
            int resultCode = activityResultStickyEvent.getResultCode();
            AppUtils.resetState();
            EventBus.getDefault().removeStickyEvent(ECouponActivityResultStickyEvent.class);

            // Check Activity RequestCode
            if (activityResultStickyEvent.getRequestCode() == 1) {
                // Request code 1 matches the event that loadData packs into the login intent.
                // Coming back from that flow therefore refetches member statuses for the current
                // list.
                loadEcouponList();

                boolean listIsEmpty = false;

                if (recycler instanceof ECouponExpandableAdapter) {
                    listIsEmpty = recycler.memberStatusMap != null;
                }

                if (listIsEmpty) {
                    // Unlike the login path, this goes through onEventMainThread, which shows the
                    // progress bar before delegating.
                    this.onEventMainThread(new ECouponListStatusEvent(ECouponListStatusEvent.Status.More));
                }

            } else if (activityResultStickyEvent.getRequestCode() == 2 && activityResultStickyEvent.getResultCode() == 3) {

                // Builds a success code locally so listeners react as if a pick request had
                // returned API0001.
                ReturnCode returnCode = new ReturnCode();
                returnCode.ReturnCode = ApiReturnCode.API0001.toString();


                EventBus.getDefault().post(new PickECouponSuccessEvent(returnCode));
            }
        }
        // Sent on every resume, whether or not either sticky event was present.
        sendRequest(RequestFactory.createECouponListWithoutCodeRequest(1952));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to the request helper's callback manager, after the default
        // fragment handling has run.
        this.requestHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs for every finished request of this fragment and drops the request from pendingRequests
     * first. Each case casts the bundle value stored under its own key, so each request type has
     * to arrive with its matching key.
     */
    @Override
    protected final void onRequestSucceeded(Request request, Bundle resultData) {
        // Finished requests are dropped from the pending set whatever their type.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }

        ECouponStatusList couponStatusList;

        switch (request.getRequestType()) {
            // Single coupon pick result.
            case 3002:

                ReturnCode returnCode = (ReturnCode) resultData
                        .get("com.torlanix.extra.pickby.ecouponid");

                // The codes are compared as strings against the enum constant's toString() value.
                if (returnCode.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
                    EventBus.getDefault().post(new PickECouponSuccessEvent(returnCode));

                    // The cancelled flag is set before the check below. A ConfirmDialogListener
                    // therefore always reaches onConfirm here unless it has already been marked
                    // dismissed.
                    pendingRequest.cancelled = true;
                    // A pending pick runs its follow-up at most once; isHandled guards against a
                    // second call, and the method returns before the break.
                    if (pendingRequest instanceof AbstractDialogClickListener.ConfirmDialogListener) {
                        AbstractDialogClickListener helper = pendingRequest;
                        AppUtils.resetState();
                        if (!helper.dismissed) {
                            helper.dismissed = true;
                            if (helper.cancelled) {
                                helper.onConfirm();
                            }
                        }
                        return;
                    }
                } else {
                    // Any other code shows the returned Message as a short toast, and the pending
                    // request is left as it was.
                    Toast.makeText(getActivity(), returnCode.Message, Toast.LENGTH_SHORT).show();
                }
                break;
            // Shop coupon list result.
            case 3003:
                // couponList is a base-class field, so onGroupClick later reads this same list
                // after filtering.
                couponList = (ECouponShopECouponList) resultData
                        .get("com.torlanix.extra.getlistwithoutcode");

                if (couponList.ReturnCode.equals(ApiReturnCode.API0001.toString())) {

                    // The store is created before filtering but consulted after it, so
                    // hasNewCoupons and saveCoupons only see coupons that passed the filter.
                    ECouponStore preference = new ECouponStore(getActivity());
                    if (couponList.ShopECouponList != null && !couponList.ShopECouponList.equals("")) {
                        // Drop the coupons and shops the type filter rejects
                        filter.parentFilter = new ECouponTypeFilter();
                        for (ECouponShopECoupon coupon : couponList.ShopECouponList) {
                            // CollectionUtils.filter removes, in place, every element for which
                            // the predicate is false. Each shop's ECouponList therefore keeps only
                            // the coupons that ShopECouponTypePredicate accepts.
                            CollectionUtils.filter(coupon.ECouponList, new ShopECouponTypePredicate(filter));
                        }
                        // Coupons are filtered inside each shop first, then shops are filtered, so
                        // a shop whose coupons were all removed can be judged on its reduced list.
                        CollectionUtils.filter(couponList.ShopECouponList, new ECouponNotEmptyPredicate(filter));
                    }

                    // Saved only when the helper reports new coupons, leaving the stored copy
                    // unchanged otherwise.
                    if (preference.hasNewCoupons(couponList)) {
                        preference.saveCoupons(couponList);
                    }

                    // The adapter is replaced only when a list exists; with a null list the
                    // previous adapter stays in recycler.
                    if (couponList.ShopECouponList != null) {
                        recycler = new ECouponExpandableAdapter(
                                getActivity(), couponList
                        );
                    }

                    // A null or empty list after filtering shows the empty view in place of the
                    // list.
                    boolean flag = couponList.ShopECouponList == null
                            || couponList.ShopECouponList.size() == 0;

                    if (flag) {
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        expandableListView.setVisibility(View.GONE);
                    } else {
                        // A new adapter is set on every successful result, so a refresh rebuilds
                        // the list and the loop below expands all groups again.
                        expandableListView.setAdapter(recycler);

                        int groupCount = recycler.getGroupCount();
                        // Every group starts expanded; with 3 groups, groups 0, 1 and 2 are
                        // expanded.
                        for (int i = 0; i < groupCount; i++) {
                            expandableListView.expandGroup(i);
                        }
                        // Group taps go to onGroupClick, which opens a coupon detail instead of
                        // toggling the group.
                        expandableListView.setOnGroupClickListener(this);
                        // Member statuses are fetched only after the adapter exists, so the result
                        // of request 3008 has somewhere to go.
                        loadEcouponList();
                    }
                } else {
                    // A non-success code leaves the list view's visibility as it was and only
                    // brings up the empty view with the no-coupon background.
                    progressBar.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setBackgroundResource(R.drawable.empty_noecoupon);
                }
                break;

            // Member coupon status result.
            case 3008:
                couponStatusList = (ECouponStatusList) resultData.get("com.torlanix.extra.get.member.ecoupon.status.list");

                // This hides the bar shown by loadEcouponList or by the status-event handler,
                // whichever started the fetch.
                progressBar.setVisibility(View.GONE);
                // With no status data the adapter is redrawn with whatever statuses it already
                // has.
                if (couponStatusList == null || couponStatusList.MemberECouponStatusList == null) {
                    if (recycler instanceof ECouponExpandableAdapter) {
                        recycler.notifyDataSetChanged();
                    }
                    break;
                }

                // A new map replaces the adapter's previous one, so any status missing from this
                // response is dropped rather than kept.
                HashMap<String, ECouponMemberECouponStatusList> memberStatusMap = new HashMap<>();

                for (ECouponMemberECouponStatusList element : couponStatusList.MemberECouponStatusList) {
                    // Keyed by the coupon id as a string; with a duplicate id the later entry
                    // wins.
                    memberStatusMap.put(String.valueOf(element.ECouponId), element);
                }
                if (recycler instanceof ECouponExpandableAdapter) {
                    recycler.memberStatusMap = memberStatusMap;
                    recycler.notifyDataSetChanged();
                }
                break;
            // First-download coupon result.
            case 3014:

                ReturnCode returnCodeFirstDownload = (ReturnCode) resultData
                        .get("com.torlanix.extra.pickby.ecouponid");
                String dialogTitle, dialogMsg;
                ECouponStore preferenceHelper;

                if (returnCodeFirstDownload.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
                    dialogTitle = getString(R.string.ecoupon_activity_dialog_title);
                    dialogMsg = returnCodeFirstDownload.Message;

                    preferenceHelper = new ECouponStore(getActivity());
                    // Success, API2001 and API0003 all mark the first-download coupon as picked;
                    // any other code leaves the flag unset.
                    SharedPreferences.Editor editor = preferenceHelper.preferences.edit();
                    editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
                    // commit() writes synchronously, so the flag is stored before the dialog
                    // appears.
                    editor.commit();

                    SectionHeaderHelper.showConfirmDialog(getActivity(), dialogTitle, dialogMsg, null, null, dialogListener, null);
                    // On success only the dialog with the open-my-coupons listener is shown; the
                    // plain dialog below is skipped.
                    return;
                } else if (returnCodeFirstDownload.ReturnCode.equals(ApiReturnCode.API2001.toString())) {
                    dialogTitle = getString(R.string.ecoupon_activity_dialog_title_00);
                    dialogMsg = returnCodeFirstDownload.Message;

                    preferenceHelper = new ECouponStore(getActivity());
                    SharedPreferences.Editor editor = preferenceHelper.preferences.edit();
                    editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
                    editor.commit();

                } else if (returnCodeFirstDownload.ReturnCode.equals(ApiReturnCode.API0003.toString())) {
                    dialogTitle = getString(R.string.ecoupon_activity_dialog_title_02);
                    dialogMsg = returnCodeFirstDownload.Message;

                    preferenceHelper = new ECouponStore(getActivity());
                    SharedPreferences.Editor editor = preferenceHelper.preferences.edit();
                    editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
                    editor.commit();
                } else {
                    dialogTitle = getString(R.string.ecoupon_action_order_buy_failed);
                    dialogMsg = returnCodeFirstDownload.Message;
                }


                SectionHeaderHelper.showConfirmDialog(
                        getActivity(),
                        dialogTitle,
                        dialogMsg,
                        null,
                        null,
                        null,
                        null);
                break;
            default:
                break;
        }
    }

    /**
     * Requests member statuses for the drawn-out coupon ids, passing the profile id as the token,
     * "" when there is no profile, or "0" when not logged in.
     */
    private void loadEcouponList() {
        // The bar stays visible until the 3008 result hides it.
        progressBar.setVisibility(View.VISIBLE);
        if (FacebookLoginHelper.isLoggedIn()) {
            // Turns the list text "[1, 2, 3]" into "1,2,3".
            String ids = super.getDrawOutCouponIds().toString().replace("[", "").replace("]", "").replace(", ", ",");
            String accessToken = null;
            if (FacebookLoginHelper.getCurrentProfile() != null) {
                accessToken = FacebookLoginHelper.getCurrentProfile().getId();
            } else {
                accessToken = "";
            }
            sendRequest(RequestFactory.createMemberECouponStatusListRequest(ids, accessToken));
        } else {
            // This builds the same comma-joined id string as the logged-in branch; only the token
            // differs.
            String ids = super.getDrawOutCouponIds().toString().replace("[", "").replace("]", "").replace(", ", ",");
            String accessToken = "0";
            sendRequest(RequestFactory.createMemberECouponStatusListRequest(ids, accessToken));
        }
    }


    @Override
    public void onClick(View v) {
        // The stored auth cookie decides login; without it the user is sent to the login redirect
        // with a flag asking for a token afterwards.
        SharedPreferences multiMarketPreferences = this.userManager.preferenceHelper.preferences;
        String userId = multiMarketPreferences.getString("com.torlanix.cookie.auth", null);
        // With a cookie present, nothing happens here and the method falls through to the
        // login-state check below.
        if (userId != null) {
        } else {
            Bundle LoginToGoBackBundle = new Bundle();
            LoginToGoBackBundle.putBoolean("bundle.should.accesstoken", true);
            FragmentActivity activity = getActivity();
            ScreenLauncher.buildClassRedirect(null, LoginToGoBackBundle, true).start(activity);
            return;
        }
        // When a cookie exists but the login helper reports no login, the coupon login screen
        // opens instead.
        if (!FacebookLoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getActivity(), EcouponLoginActivity.class);
            intent.setAction(EcouponLoginActivity.loginAction);
            startActivity(intent);

            return;
        }
    }


    /**
     * Always returns true, so a tap never changes a group's expanded state. Only the detail screen
     * opens.
     */
    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, int groupPosition, final long id) {

        // The detail always comes from the first shop's coupons, with the group position as the
        // index.
        Bundle detailBundle = ECouponDetailFragment.newInstance(
                this.couponList.ShopECouponList.get(0).ECouponList.get(groupPosition).Id, false);


        // The detail opens through a content redirect with zoom enter and exit animations, and the
        // bundle built above becomes its arguments.
        ContentRedirect contentRedirect = new ContentRedirect();
        contentRedirect.targetClass = ECouponDetailFragment.class;
        contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
        contentRedirect.enterAnim = R.anim.c1_activity_zoom_enter;
        contentRedirect.exitAnim = R.anim.c1_activity_zoom_exit;
        contentRedirect.arguments = detailBundle;
        contentRedirect.start(getActivity());


        // Returning true consumes the click, so the group does not collapse or expand.
        return true;
    }

    /**
     * EventBus finds these onEventMainThread methods by name and calls them on the main thread, so
     * each handler may touch views directly.
     */
    public void onEventMainThread(ECouponListEvent event) {
        this.onCouponListEvent(event);
    }

    /**
     * Shows the progress bar before delegating; the list's later 3008 result hides it again.
     */
    public void onEventMainThread(ECouponListStatusEvent event) {
        progressBar.setVisibility(View.VISIBLE);
        this.onCouponListStatusEvent(event);
    }

    /**
     * Any dialog dismissal triggers a fresh fetch of the shop list.
     */
    public void onEventMainThread(TorlanixDialogFragmentDismissEvent dismissEvent) {
        sendRequest(RequestFactory.createECouponListWithoutCodeRequest(1952));
    }

    @Override
    protected final void showProgress(boolean isNext) {
        // Starts the login redirect; isNext becomes the flag that asks for a token afterwards.
        Bundle LoginToGoBackBundle = new Bundle();
        LoginToGoBackBundle.putBoolean("bundle.should.accesstoken", isNext);
        FragmentActivity activity = getActivity();
        ScreenLauncher.buildClassRedirect(null, LoginToGoBackBundle, true).start(activity);
    }

    /**
     * The request-code-1 branch in onResume handles the event that this method sends out with the
     * login intent.
     */
    @Override
    protected final void loadData() {
        Intent intent = new Intent(getActivity(), EcouponLoginActivity.class);
        intent.setAction(EcouponLoginActivity.activityResultAction);
        // The event travels as JSON so the login screen can return it later as a sticky event with
        // request code 1.
        intent.putExtra(EcouponLoginActivity.intentExtraKey, AppConfig.gson.toJson(
                new ECouponActivityResultStickyEvent(1, 0)
        ));
        startActivity(intent);
    }

    /**
     * Pull-to-refresh refetches only the shop list; member statuses follow once that result has
     * rebuilt the adapter.
     */
    @Override
    public void onRefresh() {
        Request request = RequestFactory.createECouponListWithoutCodeRequest(1952);
        sendRequest(request);
    }


}
