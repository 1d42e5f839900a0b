package app.ui;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The requests a screen (BaseActivity, BaseFragment, RequestListFragment) sent whose result it has
 * not handled yet, saved under "savedStateRequestList" so that a recreated screen still matches
 * their results.
 */
public final class PendingRequests extends ArrayList<Request> {

    private final ApiRequestManager requestManager;
    private final RequestManager.RequestListener listener;
    /**
     * True while this holds requests whose answers the listener does not get: restored from the
     * saved state, or left when pause() removed the listener.
     */
    private boolean resendOnResume;

    PendingRequests(ApiRequestManager requestManager, RequestManager.RequestListener listener, Bundle savedInstanceState) {
        this.requestManager = requestManager;
        this.listener = listener;
        // Without the key nothing is restored, and resendOnResume stays false.
        if (savedInstanceState != null && savedInstanceState.containsKey("savedStateRequestList")) {
            ArrayList<Request> saved = savedInstanceState.getParcelableArrayList("savedStateRequestList");
            addAll(saved);
            // An empty saved list leaves nothing to resend.
            resendOnResume = !isEmpty();
        }
    }

    /**
     * Runs the request with the listener and keeps it pending until its result.
     */
    void send(Request request) {
        // Nothing in this class removes an entry. The screen has to remove handled requests, or
        // they are resent on each resume after a pause.
        requestManager.execute(request, listener);
        add(request);
    }

    /**
     * The requests to send again as the screen resumes: their answers went nowhere.
     */
    List<Request> toResend() {
        if (!resendOnResume) {
            return Collections.emptyList();
        }
        resendOnResume = false;
        // Returns a copy, so the caller may change this list while going through the result.
        return new ArrayList<>(this);
    }

    void pause() {
        if (!isEmpty()) {
            // The listener is removed only when something is pending; with an empty list it stays
            // registered.
            requestManager.removeRequestListener(listener);
            resendOnResume = true;
        }
    }

    void save(Bundle outState) {
        // Only the requests are saved. resendOnResume is rebuilt on restore from whether the list
        // is non-empty.
        outState.putParcelableArrayList("savedStateRequestList", this);
    }
}
