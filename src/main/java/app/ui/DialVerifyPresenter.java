/*
 * Presenter that sends a dial-verify status request (type 623) when text is ready, and turns the
 * answer into calls on the view. Every request it starts goes into pendingRequests. Each callback
 * first checks that list, so results for requests started elsewhere, or already handled, are
 * ignored, and a matching request is removed before it is acted on. The error callbacks always
 * cancel the view but show a toast only for requests that are still pending.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

public final class DialVerifyPresenter implements OnTextReady, RequestExecutor, RequestManager.RequestListener {
    private MemberZoneView view;
    private Context context;
    private ApiRequestManager requestManager;
    /**
     * Requests started by this presenter that have not yet been answered; the callbacks use it to
     * filter what they handle.
     */
    private ArrayList<Request> pendingRequests;
    
    public DialVerifyPresenter(FragmentActivity context, VerifyCodeFragment view) {
        this.view = view;
        this.context = context;
        this.view = view;
        requestManager = ApiRequestManager.getInstance(context);
        pendingRequests = new ArrayList<Request>();
    }
    
    @Override
    public final void onTextReady(String verifyType) {
        // The verifyType argument is the only value this request carries.
        Request verifyRequest = new Request(623);
        verifyRequest.setMemoryCacheEnabled(true);
        verifyRequest.put("verifyType", verifyType);
        requestManager.execute(verifyRequest, this);
        pendingRequests.add(verifyRequest);
    }
    
    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        if(!pendingRequests.contains(request)) {
            return;
        }
        
        pendingRequests.remove(request);
        switch(request.getRequestType()) {
            case 623: {
                view.onCancel();
                // If the parcelable is missing, the view is left cancelled and nothing else
                // changes.
                LoginReturnCode returnCode = bundle.getParcelable("com.torlanix.extra.newloginbase.getPhoneDialVerifyStatus");
                if(returnCode != null) {
                    // Each known return code maps to one view action; any other code leaves only
                    // the cancel above.
                    if("API3041".equals(returnCode.ReturnCode)) {
                        view.showLink(returnCode.Data);
                    } else if("API3042".equals(returnCode.ReturnCode)) {
                        view.showLoading();
                    } else if("API3049".equals(returnCode.ReturnCode)) {
                        view.showLoading();
                        view.showDetail(returnCode.Message);
                    }
                }
            } break;
        }
    }
    
    @Override
    public final void executeRequest(Request request) {
        requestManager.execute(request, this);
        pendingRequests.add(request);
    }
    
    @Override
    public final void onRequestConnectionError(Request request, int err) {
        // The cancel runs even for requests not in the pending list, while the toast below does
        // not.
        view.onCancel();
        if(pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(), context.getText(R.string.common_request_connectionerror), Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public final void onRequestDataError(Request request) {
        view.onCancel();
        if(pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(), context.getText(R.string.common_request_dataerror), Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public final void onRequestCustomError(Request request, Bundle bundle) {
        // Custom errors show the same data-error message as data errors, and the bundle is not
        // read.
        view.onCancel();
        if(pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(), context.getText(R.string.common_request_dataerror), Toast.LENGTH_LONG).show();
        }
    }
}
