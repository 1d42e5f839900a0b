package app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

/**
 * AppCompat activity base that sends requests through ApiRequestManager and keeps the ones still
 * pending, saved under "savedStateRequestList" so that a recreated activity still matches their
 * results.
 */
public class BaseActivity extends AppCompatActivity implements RequestManager.RequestListener {

    protected ApiRequestManager requestManager;
    /**
     * Requests sent by this activity whose result has not been handled yet.
     */
    protected ArrayList<Request> pendingRequests;
    /**
     * True while pendingRequests holds requests whose answers no listener of this instance gets:
     * restored from the saved state, or left when onPause removed the listener.
     */
    private boolean resendOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = ApiRequestManager.getInstance(this);
        if (savedInstanceState != null && savedInstanceState.containsKey("savedStateRequestList")) {
            pendingRequests = savedInstanceState.getParcelableArrayList("savedStateRequestList");
            resendOnResume = !pendingRequests.isEmpty();
        } else {
            pendingRequests = new ArrayList<>();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resendOnResume) {
            resendOnResume = false;
            // Their answers went nowhere, so the requests still pending are sent again.
            for (Request request : new ArrayList<>(pendingRequests)) {
                requestManager.execute(request, this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!pendingRequests.isEmpty()) {
            requestManager.removeRequestListener(this);
            resendOnResume = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("savedStateRequestList", pendingRequests);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the screen name the subclass set in onStart.
        RequestFactory.setScreenName2(null);
    }

    /**
     * Runs the request with this activity as listener and keeps it pending until its result.
     */
    public void sendRequest(Request request) {
        requestManager.execute(request, this);
        pendingRequests.add(request);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        pendingRequests.remove(request);
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        if (pendingRequests.remove(request)) {
            Toast.makeText(getApplicationContext(), getText(R.string.common_request_connectionerror), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        if (pendingRequests.remove(request)) {
            Toast.makeText(getApplicationContext(), getText(R.string.common_request_dataerror), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        // Custom errors show the data-error message too.
        if (pendingRequests.remove(request)) {
            Toast.makeText(getApplicationContext(), getText(R.string.common_request_dataerror), Toast.LENGTH_LONG).show();
        }
    }
}
