/*
 * Handles mobile login by password and password reset on one view. onTextPair sends a login
 * request (type 629) and sets resetMode false. onTextSelected sends a reset request (636) and sets
 * resetMode true. A reset reply of API3151 or API3154 chains a status request (623) with
 * verifyType "ResetPassword". The reply to that request enables or disables the view from
 * resetMode, so the last input call decides the 623 outcome. Every request passes through
 * pendingRequests, and replies for requests not in the list are ignored.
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

public final class ResetPasswordPresenter implements TextEventListener, RequestManager.RequestListener, RequestListener {

    /**
     * Limit used by onTextEvent. Counts above 5 dismiss the view, and counts up to 5 show the
     * message.
     */
    private final int maxRetryCount = 5;
    /**
     * Sent as verifyType on each chained 623 request.
     */
    private final String verifyType = "ResetPassword";

    private Context context;
    private TextCallbackView view;

    private MemberZoneRequestHandler navigator;

    private ApiRequestManager requestSender;
    private ArrayList<Request> pendingRequests;

    /**
     * True while the current flow is a password reset, false for a login.
     */
    private boolean resetMode;


    public ResetPasswordPresenter(FragmentActivity context, TextCallbackView view) {
        this.context = context;
        this.view = view;
        this.requestSender = ApiRequestManager.getInstance(this.context);
        this.pendingRequests = new ArrayList<>();
        navigator = new MemberZoneRequestHandler(context, view);
    }

    @Override
    public final void onTextPair(String mobile, String inputCode) {
        view.onConfirm();
        String account = mobile;
        resetMode = false;
        // resetMode is already false at this point. A blank code cancels progress and clears the
        // view without sending anything.
        if (inputCode == null || "".equals(inputCode.trim())) {
            view.onCancel();
            view.clear();
        } else {
            // 1952 when the session has a dataManager, otherwise -1. It is sent as its string
            // form, "1952" or "-1".
            int shopId = SharedInstance.getInstance().dataManager != null
                    ? 1952
                    : -1;
            String password = inputCode;
            SharedInstance sessionManager = SharedInstance.getInstance();
            // Null when the session has no dataManager.
            String appVersion = sessionManager.dataManager != null ?
                    sessionManager.dataManager.getLabel() : null;

            Request request = new Request(629);
            request.setMemoryCacheEnabled(true);
            request.put("cellPhone", account);
            request.put("shopId",
                    String.valueOf(shopId));
            request.put("password", password);
            request.put("source", "AndroidApp");
            request.put("device", "Mobile");
            request.put("appVer", appVersion);

            requestSender.execute(request, this);
            pendingRequests.add(request);
        }
    }

    @Override
    public final void onTextSelected(String mobile) {
        view.onConfirm();
        resetMode = true;
        String account = mobile;
        int shopId = SharedInstance.getInstance().dataManager != null
                ? 1952
                : -1;

        Request request = new Request(636);
        request.setMemoryCacheEnabled(true);
        request.put("cellPhone", account);
        request.put("shopId",
                String.valueOf(shopId));
        requestSender.execute(request, this);
        pendingRequests.add(request);
    }

    @Override
    public final void onTextEvent(int event, String message) {
        view.onCancel();
        // For example, event 6 dismisses the view and event 5 shows the message. In both cases
        // onCancel has already run.
        if (event > maxRetryCount) {
            view.dismiss();
        } else {
            view.showText(message);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            int requestType = request.getRequestType();

            switch (requestType) {
                case 636:
                    // A null bundle or parcel leaves the request removed with no view change.
                    if (resultData != null) {
                        LoginReturnCode result = resultData
                                .getParcelable("com.torlanix.extra.newloginbase.resetPassword");

                        if (result != null) {
                            // API3151 and API3154 both chain a 623 status request and record it,
                            // so its reply is accepted later. API3152 makes no view call.
                            if ("API3151".equals(result.ReturnCode)) {
                                Request request1 = new Request(623);
                                request1.setMemoryCacheEnabled(true);
                                request1.put("verifyType", verifyType);
                                requestSender.execute(request1, this);
                                pendingRequests.add(request1);
                            } else if ("API3152".equals(result.ReturnCode)) {

                            } else if ("API3154".equals(result.ReturnCode)) {
                                Request request1 = new Request(623);
                                request1.setMemoryCacheEnabled(true);
                                request1.put("verifyType", verifyType);
                                requestSender.execute(request1, this);
                                pendingRequests.add(request1);

                            } else if ("API3159".equals(result.ReturnCode)) {
                                view.onCancel();
                                view.showMessage(result.Message);
                            }
                        }
                    }
                    break;

                case 629:
                    new Throwable().getStackTrace();
                    if (resultData != null) {
                        LoginReturnCode result = resultData
                                .getParcelable("com.torlanix.extra.newloginbase.login");

                        if (result != null) {
                            // Login success: cancel, then confirm, then open the next screen only
                            // if the session has a dataManager.
                            if ("API3091".equals(result.ReturnCode)) {
                                view.onCancel();
                                view.onConfirm();
                                SharedInstance sessionManager = SharedInstance.getInstance();
                                Context navigatorContext = navigator.context;
                                if (sessionManager.dataManager != null) {
                                    sessionManager.dataManager.openDetail(navigatorContext, navigator);
                                }
                            } else if ("API3092".equals(result.ReturnCode)) {
                                String message = result.Message;
                                view.onCancel();
                                view.showTitle(message);
                            } else if ("API3099".equals(result.ReturnCode)) {
                                view.onCancel();
                            }
                        }
                    }
                    break;

                case 623:
                    if (resultData != null) {
                        LoginReturnCode result = resultData
                                .getParcelable("com.torlanix.extra.newloginbase.getPhoneDialVerifyStatus");

                        if (result != null) {
                            // onCancel runs for any non-null 623 parcel, before the code is
                            // checked.
                            view.onCancel();
                            // Both success codes pass resetMode to setEnabledState. It is true
                            // after a reset request and false after a login.
                            if ("API3041".equals(result.ReturnCode)) {
                                boolean mode = resetMode;
                                view.setEnabledState(mode);
                            } else if ("API3042".equals(result.ReturnCode)) {
                                boolean mode = resetMode;
                                view.setEnabledState(mode);
                            } else if ("API3049".equals(result.ReturnCode)) {
                                String message = result.Message;
                                view.showMessage(message);
                            }
                        }
                    }
                    break;
            }

        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // This runs before the pending check, so progress stops even for unknown requests. The
        // toast shows only for pending ones.
        view.onCancel();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.common_request_connectionerror), Toast.LENGTH_LONG)
                 .show();
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        view.onCancel();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.common_request_dataerror), Toast.LENGTH_LONG)
                 .show();
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        view.onCancel();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.common_request_dataerror), Toast.LENGTH_LONG)
                 .show();
        }
    }

    @Override
    public void onRequestFinished2(Request request) {
        requestSender.execute(request, this);
        pendingRequests.add(request);
    }
}
