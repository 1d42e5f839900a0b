package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * Fragment base that sends requests through ApiRequestManager and keeps the ones still pending,
 * saved under "savedStateRequestList" so that a recreated fragment still matches their results.
 */
public class BaseFragment extends Fragment implements RequestManager.RequestListener {

    protected FragmentActivity activity;
    protected ApiRequestManager requestManager;
    /**
     * Requests sent by this fragment whose result has not been handled yet.
     */
    protected PendingRequests pendingRequests;
    /**
     * Cart and search items of the options menu; null until onCreateOptionsMenu.
     */
    protected CartMenuHolder menuHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by now, so getActivity is not null.
        requestManager = ApiRequestManager.getInstance(getActivity());
        pendingRequests = new PendingRequests(requestManager, this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This goes through resendRequest so subclasses can choose the listener.
        // BaseRequestFragment sends these to a separate one.
        for (Request request : pendingRequests.toResend()) {
            resendRequest(request);
        }
    }

    /**
     * Runs again a pending request whose answer was dropped; it stays in pendingRequests.
     */
    protected void resendRequest(Request request) {
        requestManager.execute(request, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pendingRequests.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pendingRequests.save(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the screen name the subclass set in onStart.
        RequestFactory.setScreenName2(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Replaced each time the options menu is created. It stays null if this fragment never
        // gets a menu.
        this.menuHelper = new CartMenuHolder(menu);
    }

    /**
     * Runs the request with this fragment as listener and keeps it pending until its result.
     */
    public void sendRequest(Request request) {
        pendingRequests.send(request);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        pendingRequests.remove(request);
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // An answer can arrive after the fragment is detached. getText and getActivity are
        // unusable then, so removal still happens but nothing is shown.
        if (pendingRequests.remove(request) && isAdded()) {
            showRetryDialog();
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        if (pendingRequests.remove(request) && isAdded()) {
            Toast.makeText(getActivity().getApplicationContext(), getText(R.string.common_request_dataerror), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        // Custom errors show the data-error message too.
        if (pendingRequests.remove(request) && isAdded()) {
            Toast.makeText(getActivity().getApplicationContext(), getText(R.string.common_request_dataerror), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Tells the user the connection failed; subclasses offer their own way out.
     */
    public void showRetryDialog() {
        // Callers here check isAdded first. An override or other caller needs the fragment
        // attached, or getText throws.
        Toast.makeText(getActivity().getApplicationContext(), getText(R.string.common_request_connectionerror), Toast.LENGTH_LONG).show();
    }
}
