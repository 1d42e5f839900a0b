/*
 * Drives the verification-code step of a member login. Input callbacks from the view build
 * requests through the injected VerifyRequestFactory, send them with the shared ApiRequestManager,
 * and record them in pendingRequests. onRequestFinished accepts only recorded requests and removes
 * each one. It then reads a LoginReturnCode from the bundle under a key chosen by request type
 * (624, 625, 627, 632 or 634) and maps each return code to one view call. For the success codes of
 * 632 and 634 it opens the next screen through the session's dataManager, passing navigator. The
 * error callbacks stop the view's progress and show a toast.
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

public final class LoginVerifyPresenter implements TwoStringCallback, RequestListener,
        RequestManager.RequestListener {

    private Context context;
    private MemberZoneView view;
    /**
     * Built in the constructor from the same context and view. Its context field is what
     * openDetail receives on success.
     */
    private MemberZoneRequestHandler navigator;

    private ApiRequestManager requestSender;
    /**
     * Requests still waiting for a reply. A result for a request not in this list is ignored,
     * apart from view.onCancel in the error callbacks.
     */
    private ArrayList<Request> pendingRequests;
    private VerifyRequestFactory requestFactory;

    public LoginVerifyPresenter(FragmentActivity context, MemberZoneView view,
                                VerifyRequestFactory requestFactory) {
        this.context = context;
        this.view = view;
        this.requestSender = ApiRequestManager.getInstance(this.context);
        this.pendingRequests = new ArrayList<>();
        this.requestFactory = requestFactory;
        navigator = new MemberZoneRequestHandler(context, view);
    }

    @Override
    public final void onMessageWithExtra(String event, String message, String type) {
        view.onConfirm();
        // A blank or whitespace-only event shows the empty-code hint and sends nothing. For
        // example, "  " trims to "" and takes this branch.
        if (event == null || "".equals(event.trim())) {
            view.showHint(context.getResources().getString(R.string.login_verify_code_empty));
        } else {
            // The arguments reach the factory in the order event, type, message. onMessage below
            // passes event, message and an empty third argument instead.
            Request request = requestFactory.createRequest(event, type, message);
            requestSender.execute(request, this);
            pendingRequests.add(request);
        }

    }

    @Override
    public final void onMessage(String event, String message) {
        Request request = requestFactory.createRequest(event, message, "");
        requestSender.execute(request, this);
        pendingRequests.add(request);
        view.hideContent();
    }

    @Override
    public final void onError(String message, String returnCode) {
        view.onConfirm();
        // message and returnCode become the factory's first two arguments, with an empty third.
        Request request = requestFactory.createRequest(message, returnCode, "");
        requestSender.execute(request, this);
        pendingRequests.add(request);
    }

    @Override
    public void onRequestFinished2(Request request) {
        requestSender.execute(request, this);
        pendingRequests.add(request);
    }

    @Override
    public void onRequestFinished(Request request, Bundle bundle) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            // Each case first calls view.onCancel and then reads its own bundle key. A null
            // parcel, or a return code not listed in the chain, leads to no further view call.
            switch (request.getRequestType()) {
                case 624: {
                    view.onCancel();
                    LoginReturnCode result = bundle
                            .getParcelable("com.torlanix.extra.newloginbase.resendVerifyCode");
                    if (result != null) {
                        if ("API3051".equals(result.ReturnCode)) {
                            // no feedback for this code
                        } else if ("API3052".equals(result.ReturnCode)) {
                            view.showTitle(result.Message);
                        } else if ("API3053".equals(result.ReturnCode)) {
                            view.showMessage(result.Message);
                        } else if ("API3059".equals(result.ReturnCode)) {
                            view.showDetail(result.Message);
                        }
                    }
                    break;
                }
                case 625: {
                    view.onCancel();
                    LoginReturnCode result = bundle
                            .getParcelable("com.torlanix.extra.newloginbase.confirmVerifyCode");
                    if (result != null) {
                        // Success for type 625 only hides the loading indicator. No navigation
                        // happens on this path.
                        if ("API3061".equals(result.ReturnCode)) {
                            view.hideLoading();
                        } else if ("API3062".equals(result.ReturnCode)) {
                            view.showHint(result.Message);
                        } else if ("API3063".equals(result.ReturnCode)) {
                            view.showMessage(result.Message);
                        } else if ("API3064".equals(result.ReturnCode)) {
                            view.showWarning(result.Message);
                        } else if ("API3069".equals(result.ReturnCode)) {
                            view.showDetail(result.Message);
                        }
                    }
                    break;
                }
                case 627: {
                    view.onCancel();
                    LoginReturnCode result = bundle
                            .getParcelable("com.torlanix.extra.newloginbase.confirmPhoneDialVerify");
                    if (result != null) {
                        if ("API3071".equals(result.ReturnCode)) {
                            view.hideLoading();
                        } else if ("API3072".equals(result.ReturnCode)) {
                            view.showError(result.Message);
                        } else if ("API3073".equals(result.ReturnCode)
                                || "API3074".equals(result.ReturnCode)) {
                            view.showMessage(result.Message);
                        } else if ("API3079".equals(result.ReturnCode)) {
                            view.showDetail(result.Message);
                        }
                    }
                    break;
                }
                case 632: {
                    view.onCancel();
                    LoginReturnCode result = bundle
                            .getParcelable("com.torlanix.extra.newloginbase.fbConfirmVerifyCode");
                    if (result != null) {
                        // Success path: the view is confirmed, then openDetail runs with
                        // navigator's context. If the session has no dataManager, the view is
                        // confirmed but no screen opens.
                        if ("API3121".equals(result.ReturnCode)) {
                            view.onConfirm();
                            SharedInstance sessionManager = SharedInstance.getInstance();
                            Context navigatorContext = navigator.context;
                            if (sessionManager.dataManager != null) {
                                sessionManager.dataManager.openDetail(navigatorContext, navigator);
                            }
                        } else if ("API3122".equals(result.ReturnCode)) {
                            view.showHint(result.Message);
                        } else if ("API3123".equals(result.ReturnCode)) {
                            view.showEmpty();
                        } else if ("API3124".equals(result.ReturnCode)) {
                            view.showNote(result.Message);
                        } else if ("API3129".equals(result.ReturnCode)) {
                            view.showDetail(result.Message);
                        }
                    }
                    break;
                }
                // Follows the same shape as 632, with its own bundle key and codes. Here the
                // fourth code goes to showSubtitle rather than showNote.
                case 634: {
                    view.onCancel();
                    LoginReturnCode result = bundle
                            .getParcelable("com.torlanix.extra.newloginbase.fbConfirmPhoneDialVerify");
                    if (result != null) {
                        if ("API3131".equals(result.ReturnCode)) {
                            view.onConfirm();
                            SharedInstance sessionManager = SharedInstance.getInstance();
                            Context navigatorContext = navigator.context;
                            if (sessionManager.dataManager != null) {
                                sessionManager.dataManager.openDetail(navigatorContext, navigator);
                            }
                        } else if ("API3132".equals(result.ReturnCode)) {
                            view.showError(result.Message);
                        } else if ("API3133".equals(result.ReturnCode)) {
                            view.showEmpty();
                        } else if ("API3134".equals(result.ReturnCode)) {
                            view.showSubtitle(result.Message);
                        } else if ("API3139".equals(result.ReturnCode)) {
                            view.showDetail(result.Message);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // This runs before the pending check, so progress stops even for unknown requests. The
        // toast shows only for requests this presenter sent.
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
    public void onRequestCustomError(Request request, Bundle bundle) {
        // Custom errors reuse the data-error text. The bundle is not read.
        view.onCancel();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.common_request_dataerror), Toast.LENGTH_LONG)
                 .show();
        }
    }

}
