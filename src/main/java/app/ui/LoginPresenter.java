/*
 * Checks a password's format, then sends either a login request (type 628) or a reset-password
 * request (type 637) through ApiRequestManager and passes the server's return code to the
 * handler's callbacks. Each request sent is added to pendingRequests. Result and error callbacks
 * act only on requests still in that list and remove them, so each outcome is handled once and
 * requests this presenter did not send are ignored. A success code passes control to the data
 * manager's openDetail with a MemberZoneRequestHandler built from the same activity and handler.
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

public final class LoginPresenter implements ResultCallback, app.ui.RequestListener, RequestManager.RequestListener {
    private Context context;
    private ApiRequestManager requestManager;
    /**
     * The LoginPasswordFragment passed to the constructor; its callbacks show the outcome of each
     * request.
     */
    private UrlHandler listener;
    private MemberZoneRequestHandler accountHelper;
    /**
     * Requests sent but not yet answered; result and error callbacks use it to accept only their
     * own requests.
     */
    private ArrayList<Request> pendingRequests;

    public LoginPresenter(FragmentActivity fragmentActivity, LoginPasswordFragment handler) {
        this.context = fragmentActivity;
        this.listener = handler;
        this.requestManager = ApiRequestManager.getInstance(fragmentActivity);
        this.pendingRequests = new ArrayList();
        this.accountHelper = new MemberZoneRequestHandler(fragmentActivity, handler);
    }

    @Override
    public final void onResult(String phone, String password, boolean isChangePassword) {
        // The whole password must be 6 to 20 letters, digits or underscores: "abc12" (5
        // characters) fails and gets the format error through onPrimaryUrl, while "abc123" passes.
        if (Pattern.compile("\\w{6,20}").matcher(password).matches()) {
            this.listener.onConfirm();
            Request loginRequest;
            int shopId;
            // A true flag builds the reset-password request (637), whose reply comes back under
            // finishResetPassword; otherwise the login request (628) below uses finishRegister.
            if (isChangePassword) {
                loginRequest = new Request(637);
                loginRequest.setMemoryCacheEnabled(true);
                loginRequest.put("cellPhone", phone);
                shopId = -1;
                // The shop id is 1952 when a data manager exists and -1 otherwise; the login
                // branch below uses the same rule.
                if (SharedInstance.getInstance().dataManager != null) {
                    shopId = 1952;
                }
                loginRequest.put("shopId", String.valueOf(shopId));
                loginRequest.put("password", password);
                loginRequest.put("source", "AndroidApp");
                loginRequest.put("device", "Mobile");
                ActivityNavigator dm = SharedInstance.getInstance().dataManager;
                String str = null;
                if (dm != null) {
                    str=dm.getLabel();
                }
                // appVer is null when there is no data manager.
                loginRequest.put("appVer", str);
                this.requestManager.execute(loginRequest, this);
                // Recorded so that onRequestFinished and the error callbacks will accept this
                // request's outcome.
                this.pendingRequests.add(loginRequest);
                return;
            }
            loginRequest = new Request(628);
            loginRequest.setMemoryCacheEnabled(true);
            loginRequest.put("cellPhone", phone);
            shopId = SharedInstance.getInstance().dataManager != null ? 1952 : -1;
            loginRequest.put("shopId", String.valueOf(shopId));
            loginRequest.put("password", password);
            loginRequest.put("source", "AndroidApp");
            loginRequest.put("device", "Mobile");
            ActivityNavigator dm = SharedInstance.getInstance().dataManager;
            String s = null;
            if (dm != null) {
            	s = dm.getLabel();
            }
            loginRequest.put("appVer", s);
            this.requestManager.execute(loginRequest, this);
            this.pendingRequests.add(loginRequest);
            return;
        }
        this.listener.onPrimaryUrl(this.context.getResources().getString(R.string.login_password_format_error));
    }

    @Override
    public final void onRequestFinished2(Request request) {
        this.requestManager.execute(request, this);
        this.pendingRequests.add(request);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            LoginReturnCode loginReturnCode;
            MemberZoneRequestHandler memberZoneRequestHandler;
            SharedInstance instance;
            Context context;
            switch (request.getRequestType()) {
                // For login, API3081 means success and opens the detail flow, but only if a data
                // manager exists. API3082, 3083, 3084 and 3089 go to the primary, secondary,
                // tertiary and quaternary callbacks. Any other code, or a missing parcel, is
                // dropped without a callback.
                case 628:
                    loginReturnCode = (LoginReturnCode) bundle.getParcelable("com.torlanix.extra.newloginbase.finishRegister");
                    if (loginReturnCode != null) {
                        if ("API3081".equals(loginReturnCode.ReturnCode)) {
                            memberZoneRequestHandler = this.accountHelper;
                            instance = SharedInstance.getInstance();
                            context = memberZoneRequestHandler.context;
                            if (instance.dataManager != null) {
                                instance.dataManager.openDetail(context, memberZoneRequestHandler);
                                return;
                            }
                            return;
                        } else if ("API3082".equals(loginReturnCode.ReturnCode)) {
                            this.listener.onPrimaryUrl(loginReturnCode.Message);
                            return;
                        } else if ("API3083".equals(loginReturnCode.ReturnCode)) {
                            this.listener.onSecondaryUrl(loginReturnCode.Message);
                            return;
                        } else if ("API3084".equals(loginReturnCode.ReturnCode)) {
                            this.listener.onTertiaryUrl(loginReturnCode.Message);
                            return;
                        } else if ("API3089".equals(loginReturnCode.ReturnCode)) {
                            this.listener.onQuaternaryUrl(loginReturnCode.Message);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                // For reset, API3161 is success and follows the same path as 3081. API3162, 3163
                // and 3169 go to the primary, tertiary and quaternary callbacks; this request type
                // never reaches the secondary callback.
                case 637:
                    loginReturnCode = (LoginReturnCode) bundle.getParcelable("com.torlanix.extra.newloginbase.finishResetPassword");
                    if (loginReturnCode != null) {
                        if ("API3161".equals(loginReturnCode.ReturnCode)) {
                            memberZoneRequestHandler = this.accountHelper;
                            instance = SharedInstance.getInstance();
                            context = memberZoneRequestHandler.context;
                            if (instance.dataManager != null) {
                                instance.dataManager.openDetail(context, memberZoneRequestHandler);
                                return;
                            }
                            return;
                        } else if ("API3162".equals(loginReturnCode.ReturnCode)) {
                            this.listener.onPrimaryUrl(loginReturnCode.Message);
                            return;
                        } else if ("API3163".equals(loginReturnCode.ReturnCode)) {
                            this.listener.onTertiaryUrl(loginReturnCode.Message);
                            return;
                        } else if ("API3169".equals(loginReturnCode.ReturnCode)) {
                            this.listener.onQuaternaryUrl(loginReturnCode.Message);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onRequestConnectionError(Request request, int i) {
        // onCancel runs even for requests not in the pending list, while the toast is shown only
        // for tracked ones.
        this.listener.onCancel();
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            CharSequence string = this.context.getText(R.string.common_request_connectionerror);
            Toast.makeText(this.context.getApplicationContext(), string, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRequestDataError(Request request) {
        this.listener.onCancel();
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            CharSequence string = this.context.getText(R.string.common_request_dataerror);
            Toast.makeText(this.context.getApplicationContext(), string, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRequestCustomError(Request request, Bundle bundle) {
        // Custom errors show the same data-error text as onRequestDataError; the returned bundle
        // is not read.
        this.listener.onCancel();
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            CharSequence string = this.context.getText(R.string.common_request_dataerror);
            Toast.makeText(this.context.getApplicationContext(), string, Toast.LENGTH_LONG).show();
        }
    }
}
