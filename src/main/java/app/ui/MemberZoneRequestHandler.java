/*
 * Runs member-zone API requests and refreshes the shared data manager once three results have
 * arrived: a merge (605), the trace sale-page list (802) and a VIP member save (7000). Requests
 * enter through onRequestFinished2, which executes them with this handler as listener and records
 * them in pendingRequests; results for requests not recorded there are ignored. A finished merge
 * issues the trace list request itself. Each result sets its own flag, and checkAllDataLoaded
 * gates the refresh on all three. Errors report through the StatusCallback and show a toast.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.trace.TraceSalePage;
import com.torlanix.data.model.trace.TraceSalePageList;

import java.util.ArrayList;

public final class MemberZoneRequestHandler implements RequestManager.RequestListener,
        RequestListener {

    public Context context;
    private ApiRequestManager requestManager;
    /**
     * Requests issued through this handler and not yet answered. Each is removed on its first
     * result or error, so a result is acted on at most once.
     */
    private ArrayList<Request> pendingRequests;
    private StatusCallback callback;
    /**
     * These flags are never cleared in this class, so once all three are true, every later 802,
     * 605 or 7000 result triggers another refresh.
     */
    private boolean isTraceListReady;
    private boolean isMergeDone;
    private boolean isSaveMemberDone;

    public MemberZoneRequestHandler(Context c, StatusCallback callb) {
        this.context = c;
        this.requestManager = ApiRequestManager.getInstance(c);
        this.pendingRequests = new ArrayList<Request>();
        this.callback = callb;
    }

    /**
     * Starts the request, with this handler as listener, and records it so its result is accepted.
     */
    @Override
    public final void onRequestFinished2(Request request) {
        this.requestManager.execute(request, this);
        this.pendingRequests.add(request);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            switch (request.getRequestType()) {
            case 802: {
                TraceSalePageList traceList = resultData
                        .getParcelable("com.torlanix.extra.traceSalePageList");
                // A null list stores nothing, but the trace list still counts as ready below.
                if (null != traceList) {
                    SharedInstance sharedInstance = SharedInstance.getInstance();
                    ArrayList<TraceSalePage> data = traceList.data;
                    if (sharedInstance.dataManager != null) {
                        sharedInstance.dataManager.setTraceSalePages(data);
                    }
                }
                this.isTraceListReady = true;
                if (this.checkAllDataLoaded()) {
                    SharedInstance sharedInstance = SharedInstance.getInstance();
                    if (sharedInstance.dataManager != null) {
                        sharedInstance.dataManager.refresh();
                    }
                }
            }
                break;
            // After a merge, the favourites list (type 802) is also requested and tracked. Its
            // result is handled by the 802 case above.
            case 605: {
                this.isMergeDone = true;
                Request traceSalePageListRequest = RequestFactory
                        .createTraceSalePageListRequest();
                this.requestManager.execute(traceSalePageListRequest,
                        MemberZoneRequestHandler.this);
                this.pendingRequests.add(traceSalePageListRequest);
                // The refresh can fire here when the trace list had already arrived. For example,
                // with results in the order 7000, 802, 605, the merge completes the set and
                // refreshes, and the new 802 result refreshes again.
                if (this.checkAllDataLoaded()) {
                    SharedInstance sharedInstance = SharedInstance.getInstance();
                    if (sharedInstance.dataManager != null) {
                        sharedInstance.dataManager.refresh();
                    }
                }
            }
                break;
            case 7000: {
                VipMemberDataRoot vipMemberData = resultData
                        .getParcelable("com.torlanix.extra.memberzone.vipinfo");
                // Any return code other than API0001 shows the save error toast. The data is still
                // passed to showVipMember and the flag is still set, so a failed save counts
                // toward the refresh.
                if (!vipMemberData.getReturnCode().equals(
                        ApiReturnCode.API0001.toString())) {
                    String message = this.context
                            .getResources()
                            .getString(
                                    R.string.member_save_error);
                    Toast.makeText(this.context.getApplicationContext(),
                            message, Toast.LENGTH_SHORT).show();
                }
                SharedInstance sharedInstance = SharedInstance.getInstance();
                if (sharedInstance.dataManager != null) {
                    sharedInstance.dataManager.showVipMember(vipMemberData);
                }

                this.isSaveMemberDone = true;
                if (this.checkAllDataLoaded()) {
                    SharedInstance readyInstance = SharedInstance.getInstance();
                    if (readyInstance.dataManager != null) {
                        readyInstance.dataManager.refresh();
                    }
                }
            }
                break;
            default:
                break;
            }
        }
    }

    private boolean checkAllDataLoaded() {
        if (SharedInstance.getInstance().dataManager != null) {
        }

        String details = "mIsSaveMemberData : " + this.isSaveMemberDone + "\n"
                + "mIsTraceListAvailable: " + this.isTraceListReady + "\n"
                + "mIsMerge: " + this.isMergeDone + "\n"
                + "mIsSaveMemberData: " + this.isSaveMemberDone;
        if (SharedInstance.getInstance().dataManager != null) {
        }

        // True only when all three flags are set. For example, with the merge and save done but
        // the trace list pending, it returns false and no refresh happens.
        return this.isTraceListReady && this.isMergeDone
                && this.isSaveMemberDone;
    }

    @Override
    public final void onRequestConnectionError(Request request, int statusCode) {
        // onCancel is called for every connection error, even one for a request this handler did
        // not issue; the toast appears only for a tracked request. The failed request's flag stays
        // false, so no refresh follows until a later result sets it.
        this.callback.onCancel();
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            Toast.makeText(
                    this.context.getApplicationContext(),
                    this.context.getText(R.string.common_request_connectionerror),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRequestDataError(Request request) {
        this.callback.onCancel();
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            Toast.makeText(
                    this.context.getApplicationContext(),
                    this.context.getText(R.string.common_request_dataerror),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRequestCustomError(Request request,
            Bundle resultData) {
        // Custom errors show the same data error message as onRequestDataError.
        this.callback.onCancel();
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            Toast.makeText(
                    this.context.getApplicationContext(),
                    this.context.getText(R.string.common_request_dataerror),
                    Toast.LENGTH_LONG).show();
        }
    }
}
