/*
 * Provides a dialog fragment base whose dismiss() also posts a dismiss event on the event bus,
 * plus a nested coupon dialog where a signed-in user submits a coupon code. The nested fragment
 * keeps its in-flight requests in pendingRequests, saves that list across recreation and
 * reconciles it on resume: running requests get this fragment re-attached as listener, and
 * finished ones have their cached result delivered. A click on the pick button executes a request;
 * onRequestFinished shows a success confirm or a toast and then dismisses, while the error
 * callbacks show an error dialog. If no auth token is stored on resume, a sign-in activity is
 * launched, and the dialog closes if the user comes back still signed out.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.event.TorlanixDialogFragmentDismissEvent;
import com.torlanix.event.PickECouponSuccessEvent;

import java.util.ArrayList;

import app.ui.EventBus;

public abstract class BaseDismissDialogFragment extends DialogFragment {

    /**
     * Posting after super.dismiss() means each dismissal routed through this method, including the
     * nested fragment's own dismiss() calls, notifies event bus subscribers.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().post(new TorlanixDialogFragmentDismissEvent());
    }

    public static final class PickECouponDialogFragment extends BaseDismissDialogFragment
            implements RequestManager.RequestListener, View.OnClickListener, DialogInterface.OnClickListener {

        /**
         * Holds the typed coupon code, which is read when the pick button is clicked; a watcher
         * attached in onCreateDialog runs on every edit.
         */
        protected EditText codeInput;

        private SessionManager sessionManager;
        private ApiRequestManager requestManager;
        /**
         * Requests this fragment is waiting on; it is written to the saved state bundle and read
         * back under the same key, so results that arrive after recreation can still be matched.
         */
        private ArrayList<Request> pendingRequests;
        private View contentView;
        /**
         * Result of the last finished pick request, kept so the confirm dialog's button handler
         * can post it in the success event.
         */
        private ReturnCode returnCode;

        public static PickECouponDialogFragment newInstance() {
            return new PickECouponDialogFragment();
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sessionManager = SessionManager.getInstance(getActivity());
            requestManager = ApiRequestManager.getInstance(getActivity());
            if (savedInstanceState != null) {
                pendingRequests = savedInstanceState.getParcelableArrayList("savedStateRequestList");
            } else {
                pendingRequests = new ArrayList<>();
            }
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            contentView = inflater.inflate(R.layout.layout_dialog_fragment_pick_coupon_content_view, null);

            codeInput = (EditText) contentView.findViewById(R.id.coupon_simple_code_input);
            codeInput.addTextChangedListener(new UpperCaseTextWatcher(this));
            builder.setView(contentView);
            setCancelable(false);

            contentView.findViewById(R.id.coupon_pick_button).setOnClickListener(this);
            contentView.findViewById(R.id.coupon_dialog_cancel_btn).setOnClickListener(this);

            return builder.create();
        }

        @Override
        public final void onResume() {
            super.onResume();
            // Iterates over a copy because finished requests are removed from pendingRequests
            // inside the loop, which would break iteration over the list itself.
            for (Request request : new ArrayList<>(pendingRequests)) {
                if (requestManager.isRequestInProgress(request)) {
                    requestManager.addRequestListener(this, request);
                } else {
                    // The request completed while no listener was attached, so its cached result
                    // is replayed into this fragment's callbacks here.
                    requestManager.callListenerWithCachedData(this, request);
                    pendingRequests.remove(request);
                }
            }
            // A missing auth token means the user is not signed in: the sign-in activity is
            // started with request code 10 and its home button turned off, and onActivityResult
            // checks the token again.
            SharedPreferences sharedPref = sessionManager.preferenceHelper.preferences;
            String token = sharedPref.getString("com.torlanix.cookie.auth", null);
            if (token == null) {
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                Bundle targetArguments = new Bundle();
                targetArguments.putBoolean("com.torlanix.extra.loadHomeBtn", false);
                intent.putExtra("com.torlanix.extra.targetArguments", targetArguments);
                startActivityForResult(intent, 10);
            } else {
                // When signed in, the keyboard is forced open so the code can be typed right away.
                getDialog().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
            super.onActivityResult(requestCode, resultCode, intent);
            // Only the sign-in launch from onResume uses code 10; if the token is still absent
            // after it returns, the dialog closes instead of staying open for a user who cannot
            // redeem.
            if (requestCode == 10) {
                SharedPreferences sharedPref = sessionManager.preferenceHelper.preferences;
                String token = sharedPref.getString("com.torlanix.cookie.auth", null);
                if (token == null) {
                    this.dismiss();
                }
            }
        }

        @Override
        public final void onPause() {
            super.onPause();
            // Detaches this fragment from the request manager while paused; onResume re-attaches
            // it to requests still running or replays the finished ones.
            if (! pendingRequests.isEmpty()) {
                requestManager.removeRequestListener(this);
            }
        }

        @Override
        public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelableArrayList("savedStateRequestList", pendingRequests);
        }

        @Override
        public final void onRequestFinished(Request request, Bundle resultData) {
            // Results for requests this fragment did not issue, or has already handled, are
            // ignored; removing first keeps a result from being processed twice.
            if (pendingRequests.contains(request)) {
                pendingRequests.remove(request);
                switch (request.getRequestType()) {
                    // Only request type 3004 is handled: its bundle carries a ReturnCode, where
                    // code API0001 opens the success confirm dialog with this fragment as its
                    // button listener and any other code shows the message as a toast; the dialog
                    // dismisses in both cases.
                    case 3004:
                        returnCode = (ReturnCode) resultData.get("com.torlanix.extra.pickby.code");
                        if (returnCode.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
                            SectionHeaderHelper.showConfirmDialog(getActivity()
                                    , getString(R.string.setting_ec_coupon_get_success)
                                    , returnCode.Message
                                    , null
                                    , null
                                    , this
                                    , null
                            );
                        } else {
                            AppUtils.showToast(getActivity(), returnCode.Message);
                        }
                        dismiss();
                    default:
                        break;
                }
            }
        }

        @Override
        public final void onRequestConnectionError(Request request, int statusCode) {
            // Connection, data and custom errors are all handled the same way: drop the request
            // and show the shared error dialog.
            if (pendingRequests.contains(request)) {
                pendingRequests.remove(request);
                showErrorDialog();
            }
        }

        @Override
        public final void onRequestDataError(Request request) {
            if (pendingRequests.contains(request)) {
                pendingRequests.remove(request);
                showErrorDialog();
            }
        }

        private void showErrorDialog() {
            // Builds the shared error dialog with an empty message, a link text and a submit
            // button; both button listeners receive this fragment so they can act on it.
            SectionHeaderHelper.showConfirmDialog(this.getActivity()
                    , getString(R.string.dialog_title_error)
                    , ""
                    , getString(R.string.dialog_content_message_ec_coupon_get_failed_link)
                    , getString(R.string.submit_coupon)
                    , new SubmitTextClickListener(this)
                    , new DialogClickListener(this));
        }

        @Override
        public final void onRequestCustomError(Request request, Bundle resultData) {
            if (pendingRequests.contains(request)) {
                pendingRequests.remove(request);
                showErrorDialog();
            }
        }

        /**
         * Executes a request with this fragment as listener and records it so its callbacks pass
         * the pendingRequests check.
         */
        public final void submitRequest(Request request) {
            requestManager.execute(request, this);
            pendingRequests.add(request);
        }

        @Override
        public final void onClick(View view) {
            // Reads the stored device guid, defaulting to an empty string, and sends the typed
            // code with it; the request is recorded in pendingRequests the same way submitRequest
            // does it, and a toast tells the user the attempt is under way.
            if (view.getId() == R.id.coupon_pick_button) {
                String guid = getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                        .getString("com.torlanix.app.guid", "");
                Request request = RequestFactory.createSetMemberECouponByCodeRequest(1952, codeInput.getText().toString(), guid);
                requestManager.execute(request, this);
                pendingRequests.add(request);
                AppUtils.showToast(getActivity(), getString(R.string.setting_ec_coupon_get_trying));
            } else if (view.getId() == R.id.coupon_dialog_cancel_btn) {
                this.dismiss();
            }
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            EventBus.getDefault().post(new PickECouponSuccessEvent(returnCode));
            this.dismiss();
        }
    }
}
