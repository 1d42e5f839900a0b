/*
 * Drives phone registration and verification: it checks a phone number, sends a code request built
 * by the SmsRequestFactory, sends a verify request when text becomes available, and maps each
 * server return code to StoreView calls. A type 630 result can start a type 635 request, and a
 * successful 635 hands control to the shared data manager along with the MemberZoneRequestHandler.
 * Each request started here is tracked in pendingRequests, and every callback ignores requests
 * that are not in that list, so a result is handled at most once. Some codes cast the view to
 * ViewController, so the view must also be that type.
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
import java.util.regex.Pattern;

public final class VerifyPresenter implements OnTextAvailable, RequestExecutor, RequestManager.RequestListener {
    public StoreView view;
    /**
     * Builds the code and verify requests. When it is a SmsRequestFactoryImpl, its detail also
     * supplies the title for some type 631 results.
     */
    public SmsRequestFactory handler;
    private Context context;
    private ApiRequestManager requestManager;
    /**
     * Requests started here and not yet answered: each is added after execute and removed before
     * its result or error is handled.
     */
    private ArrayList<Request> pendingRequests;
    /**
     * Built once in the constructor from the same context and view; its context is used when a
     * type 635 success opens the detail.
     */
    private MemberZoneRequestHandler facebookLogin;
    
    public VerifyPresenter(FragmentActivity context, StoreView view, SmsRequestFactory handler) {
        this.context = context;
        this.view = view;
        requestManager = ApiRequestManager.getInstance(context);
        pendingRequests = new ArrayList<Request>();
        this.handler = handler;
        facebookLogin = new MemberZoneRequestHandler(context, view);
    }
    
    public final void verifyPhone(String text) {
        // onConfirm runs before validation, so an invalid number is followed by the onCancel
        // below.
        view.onConfirm();
        boolean invalid;
        if(text == null || "".equals(text.trim())) { // The phone number is empty.
            invalid = true;
        } else if(Pattern.compile("09\\d{8}").matcher(text).matches()) { // Valid.
            invalid = false;
        } else { // Invalid.
            invalid = true;
        }
        
        if(invalid) { // Show error.
            view.onCancel();
            view.showSubtitle(context.getResources().getString(R.string.cellphone_verify_cell_invalid_msg));
        } else {
            // An active config counts as logged in; a null config counts as not logged in.
            InstanceHolder holder = InstanceHolder.getInstance();
            boolean isLoggedIn;
            if(holder.config != null) {
                isLoggedIn = holder.config.isActive();
            } else {
                isLoggedIn = false;
            }
            
            if(isLoggedIn) {
                view.showItem(context.getResources().getString(R.string.cellphone_verify_alert_format_content_verified), this);
            } else {
                view.onConfirm();
                
                SharedInstance manager = SharedInstance.getInstance();
                int contextId;
                // The shop id is 1952 when a shared data manager exists and -1 otherwise;
                // onTextAvailable and the type 630 branch make the same choice.
                if(manager.dataManager != null) {
                    contextId = 1952;
                } else {
                    contextId = -1;
                }

                Request request = handler.createCodeRequest(text, contextId);
                // Recording the request lets its result pass the pending-list filter in
                // onRequestFinished.
                requestManager.execute(request, this);
                pendingRequests.add(request);
            }
        }
    }
    
    @Override
    public final void onTextAvailable(String text) {
        // Unlike verifyPhone, this sends the text as it is, with no format check.
        view.onConfirm();
        
        SharedInstance manager = SharedInstance.getInstance();
        int contextId;
        if(manager.dataManager != null) {
            contextId = 1952;
        } else {
            contextId = -1;
        }
        
        Request request = handler.createVerifyRequest(text, contextId);
        requestManager.execute(request, this);
        pendingRequests.add(request);
    }
    
    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        // Results for requests not started here, or already handled, stop at this point.
        if(!pendingRequests.contains(request)) {
            return;
        }
        
        pendingRequests.remove(request);
        // A null bundle still removes the request but leaves the view unchanged, with no onCancel.
        if(bundle == null) {
            return;
        }
            
        switch(request.getRequestType()) {
            case 621: {
                // Each case reads its LoginReturnCode under a key tied to its request type; cases
                // 622 and 631 share the register key.
                LoginReturnCode returnCode = bundle.getParcelable("com.torlanix.extra.newloginbase.getRegisterStatus");
                view.onCancel();
                
                // Return codes not listed in a case leave the view only cancelled.
                if("API3021".equals(returnCode.ReturnCode)) {
                    ((ViewController)view).hide();
                } else if("API3022".equals(returnCode.ReturnCode)) {
                    view.showItem(returnCode.Message, this);
                } else if("API3023".equals(returnCode.ReturnCode)) {
                    view.showItem(returnCode.Message, this);
                } else if("API3029".equals(returnCode.ReturnCode)) {
                    view.showError(returnCode.Message);
                }
            } break;
            
            case 622: {
                LoginReturnCode returnCode = bundle.getParcelable("com.torlanix.extra.newloginbase.register");
                view.onCancel();
                
                if("API3031".equals(returnCode.ReturnCode)) {
                    view.showTitle("Register");
                } else if("API3032".equals(returnCode.ReturnCode)) {
                    view.showSubtitle(returnCode.Message);
                } else if("API3033".equals(returnCode.ReturnCode)) {
                    ((ViewController)view).showError2(returnCode.ReturnCode);
                } else if("API3034".equals(returnCode.ReturnCode)) {
                    view.showTitle("Register");
                } else if("API3039".equals(returnCode.ReturnCode)) {
                    view.showError(returnCode.Message);
                }
            } break;
            
            case 630: {
                LoginReturnCode returnCode = bundle.getParcelable("com.torlanix.extra.newloginbase.getFBRegisterStatus");
                // The API3101 branch skips onCancel and starts a follow-up request instead of
                // ending the flow; the other branches cancel first.
                if("API3101".equals(returnCode.ReturnCode)) {
                    SharedInstance manager;
                    String token;
                    int contextId;
                    String appVer;
                    
                    manager = SharedInstance.getInstance();
                    // The token and appVer come from the shared data manager and are null when
                    // there is none; each lookup calls getInstance again.
                    token = (manager.dataManager != null ? manager.dataManager.getPageName() : null);
                    contextId = (SharedInstance.getInstance().dataManager != null ? 1952 : -1);
                    manager = SharedInstance.getInstance();
                    appVer = (manager.dataManager != null ? manager.dataManager.getLabel() : null);
                    
                    // The follow-up is tracked like any other request, so its result comes back to
                    // case 635 below.
                    Request fbRegisterRequest = new Request(635);
                    fbRegisterRequest.setMemoryCacheEnabled(true);
                    fbRegisterRequest.put("token", token);
                    fbRegisterRequest.put("shopId", String.valueOf(contextId));
                    fbRegisterRequest.put("source", "AndroidApp");
                    fbRegisterRequest.put("device", "Mobile");
                    fbRegisterRequest.put("appVer", appVer);
                    requestManager.execute(fbRegisterRequest, this);
                    pendingRequests.add(fbRegisterRequest);
                } else if("API3102".equals(returnCode.ReturnCode)) {
                    view.onCancel();
                    ((ViewController)view).showToast("CellPhoneVerify");
                } else if("API3103".equals(returnCode.ReturnCode)) {
                    view.onCancel();
                    ((ViewController)view).showToast("Register");
                } else if("API3109".equals(returnCode.ReturnCode)) {
                    view.onCancel();
                    view.showError(returnCode.Message);
                }
            } break;
            
            case 631: {
                LoginReturnCode returnCode = bundle.getParcelable("com.torlanix.extra.newloginbase.register");
                view.onCancel();
                
                if("API3111".equals(returnCode.ReturnCode)) {
                    // The title comes from the handler's detail only when it is a SmsRequestFactoryImpl;
                    // otherwise "Register" is used.
                    if(handler instanceof SmsRequestFactoryImpl) {
                        view.showTitle(((SmsRequestFactoryImpl)handler).detail);
                    } else {
                        view.showTitle("Register");
                    }
                } else if("API3112".equals(returnCode.ReturnCode)) {
                    view.showSubtitle(returnCode.Message);
                } else if("API3113".equals(returnCode.ReturnCode)) {
                    // API3113 hides the loading state instead of showing a message.
                    view.hideLoading();
                } else if("API3114".equals(returnCode.ReturnCode)) {
                    if(handler instanceof SmsRequestFactoryImpl) {
                        view.showTitle(((SmsRequestFactoryImpl)handler).detail);
                    } else {
                        view.showTitle("Register");
                    }
                } else if("API3119".equals(returnCode.ReturnCode)) {
                    view.showError(returnCode.Message);
                }
            } break;
            
            case 635: {
                LoginReturnCode returnCode = bundle.getParcelable("com.torlanix.extra.newloginbase.fbLogin");
                if("API3141".equals(returnCode.ReturnCode)) {
                    SharedInstance manager = SharedInstance.getInstance();
                    // Without a shared data manager, a success result does nothing more and the
                    // view is not cancelled.
                    if(manager.dataManager != null) {
                        manager.dataManager.openDetail(facebookLogin.context, facebookLogin);
                    }
                } else if("API3149".equals(returnCode.ReturnCode)) {
                    view.onCancel();
                    view.showError(returnCode.Message);
                }
            } break;
        }
    }
    
    @Override
    public final void onRequestConnectionError(Request request, int err) {
        // onCancel runs even for untracked requests; the toast is shown only for tracked ones.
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
        // Custom errors show the data-error text, and the bundle is not read.
        view.onCancel();
        if(pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(), context.getText(R.string.common_request_dataerror), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void executeRequest(Request request) {
    	// Lets collaborators send a request through this presenter so that its result is tracked
    	// and handled here.
    	requestManager.execute(request, this);
        pendingRequests.add(request);
	}
}
