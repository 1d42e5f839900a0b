/*
 * Scrollable member-zone block that loads member data through one or two chained network requests
 * and hands the resulting members to the form, which renders them into this view's container.
 * loadMemberZone goes straight to the member request when a card id is already stored; otherwise
 * it first sends a binding-status request, whose reply saves the card id and then issues the
 * member request. Each request sent is tracked in pendingRequests, and callbacks act only on
 * requests in that list, dropping them on success or error. The listener is removed from the
 * shared request manager when the view leaves the window.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.memberzone.CityArea;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.data.model.memberzone.VipMemberItemData;
import com.torlanix.event.MemberzoneSettingAfterAddViewEvent;
import com.torlanix.event.MemberzoneSettingBeforeAddViewEvent;
import com.torlanix.event.salepagelistevent.AddViewDoneEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 會員專區區塊
 */
public class MemberZoneScrollView extends ScrollView implements RequestManager.RequestListener {


    /**
     * Inflated LinearLayout that receives the member views; it is handed to the form before
     * binding.
     */
    private LinearLayout container;
    /**
     * Set by loadMemberZone and written to when a member result arrives, so it must be set before
     * that result comes back.
     */
    public MemberZoneForm data;
    public MemberPreferences preferences;

    private ApiRequestManager requestManager;
    /**
     * Requests sent by this view and not yet answered; replies for any other request on the shared
     * manager are ignored.
     */
    private ArrayList<Request> pendingRequests;
    private List<VipMemberItemCommon> members;
    private List<CityArea> cityAreas;
    /**
     * Type passed to loadMemberZone, kept so that the member request chained after a status reply
     * uses the same value.
     */
    private int dataType;
    public static int TYPE_VIP = 1;
    public static int TYPE_ITEM = 2;

    public MemberZoneScrollView(Context context) {
        super(context);
        initViews();
    }

    public MemberZoneScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MemberZoneScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 初始化所有的元件
     */
    private void initViews() {
        preferences = new MemberPreferences(getContext());

        pendingRequests = new ArrayList<>();
        // Shared manager; this view passes itself as the listener with each request it executes.
        requestManager = ApiRequestManager.getInstance(getContext());

        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_member_zone_scroll_view, this, true);
        container = (LinearLayout) v.findViewById(R.id.container);

    }


    public void loadMemberZone(MemberZoneForm data, int type) {
        try {
            this.data = data;
            dataType = type;

            // A stored card id above zero means the card is known; the default of -1 for a missing
            // entry takes the status path instead.
            if (preferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L) > 0L) {
                // 已儲存會員卡 ID
                Request memberRequest = ChainedTaskContinuation.createMemberBindingRequest(
                        1952,
                        Long.valueOf(preferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L)),
                        type,
                        AppUtils.getAppVersionName());
                requestManager.execute(memberRequest, this);
                // Recorded so that onRequestFinished accepts the reply to this request.
                pendingRequests.add(memberRequest);

            } else {
                // 尚未儲存會員卡 ID
                Request getVipRequestRequest = ChainedTaskContinuation.createBindingStatusRequest(1952,
                        ((Map) Class.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LocationMember"));
                requestManager.execute(getVipRequestRequest, this);
                pendingRequests.add(getVipRequestRequest);
            }
        } catch (Throwable thrown) {
            // Reflection can throw checked exceptions; they are rethrown unchanged instead of
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops further callbacks from the shared manager reaching this view once it is detached.
        requestManager.removeRequestListener(this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Removing the request before handling it means a repeated delivery of the same request is
        // not processed twice.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            switch (request.getRequestType()) {
                case 7000:

                    VipMemberDataRoot vipResult = resultData.getParcelable("com.torlanix.extra.memberzone.vipinfo");
                    // A missing payload or datum ends handling without a follow-up request,
                    // leaving the zone empty.
                    if (vipResult == null || vipResult.getDatum() == null) {
                        return;
                    }
                    // Saving the card id lets the next loadMemberZone skip the status request and
                    // go straight to the member request.
                    preferences.saveMemberCardId(vipResult.getDatum().getVipShopMemberCard().getId());
                    Request memberRequest = ChainedTaskContinuation.createMemberBindingRequest(
                            1952,
                            Long.valueOf(vipResult.getDatum().getVipShopMemberCard().getId()),
                            dataType,
                            AppUtils.getAppVersionName());
                    requestManager.execute(memberRequest, this);
                    pendingRequests.add(memberRequest);

                    break;
                case 7002:

                    // Reply to the member request, carrying the member list and the city areas
                    // used when binding.
                    VipMemberItemData result = resultData.getParcelable("com.torlanix.extra.memberzone.memberitem");
                    if (result == null || result.getDatum() == null) {
                        return;
                    }

                    members = result.getDatum().getMembers();
                    cityAreas = result.getDatum().getCityAreas();
                    // The form needs the container before bindMembers adds views into it.
                    data.formContainer = container;
                    // An empty member list posts no events and adds no views.
                    if (members.size() > 0) {
                        // Events bracket the binding in a fixed order: before-add with the
                        // container, then the done flag, then after-add with the container.
                        EventBus.getDefault().post(new MemberzoneSettingBeforeAddViewEvent(container));
                        data.bindMembers(members, cityAreas);
                        EventBus.getDefault().post(new AddViewDoneEvent(true));
                        EventBus.getDefault().post(new MemberzoneSettingAfterAddViewEvent(container));
                    }
                    break;

            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // Errors only drop the request from tracking; no message is shown and no retry is made.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    // 不包裝，直接重新拋出原本的例外
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
