package app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * AppCompat activity base that sends requests through ApiRequestManager and keeps the ones still
 * pending, saved under "savedStateRequestList" so that a recreated activity still matches their
 * results.
 */
public class BaseActivity extends AppCompatActivity implements RequestManager.RequestListener {

    /**
     * Shared instance from getInstance, taken again on each onCreate.
     */
    protected ApiRequestManager requestManager;
    /**
     * Requests sent by this activity whose result has not been handled yet.
     */
    protected PendingRequests pendingRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = ApiRequestManager.getInstance(this);
        // Built from savedInstanceState, so a recreated activity takes over the requests its
        // previous instance still had pending.
        pendingRequests = new PendingRequests(requestManager, this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests whose answers were dropped during the pause run again with this activity as
        // listener. They stay pending.
        for (Request request : pendingRequests.toResend()) {
            requestManager.execute(request, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with toResend in onResume.
        pendingRequests.pause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super, so the pending requests go into the same outState under
        // "savedStateRequestList".
        pendingRequests.save(outState);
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
        pendingRequests.send(request);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        pendingRequests.remove(request);
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // The message shows only if the request was still pending. Answers of requests already
        // removed stay silent.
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
