package app.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * Request fragment with pull-to-refresh: the subclass puts its SwipeRefreshLayout in
 * swipeRefreshLayout, pulling calls onRefresh, and the answers of its requests come to
 * onRequestSucceeded, onRequestFailed (custom errors) or, for requests sent again after a pause or
 * recreation, onRequestCompleted.
 */
public abstract class BaseRequestFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Gets the answers of the requests sent again by resendRequest.
     */
    private final RequestManager.RequestListener resumedListener = new RequestManager.RequestListener() {
        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            onRequestCompleted(request, resultData);
        }

        @Override
        public void onRequestConnectionError(Request request, int statusCode) {
            BaseRequestFragment.this.onRequestConnectionError(request, statusCode);
        }

        @Override
        public void onRequestDataError(Request request) {
            BaseRequestFragment.this.onRequestDataError(request);
        }

        @Override
        public void onRequestCustomError(Request request, Bundle resultData) {
            BaseRequestFragment.this.onRequestCustomError(request, resultData);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass must assign swipeRefreshLayout before super.onViewCreated, that is in
        // onCreateView. Otherwise pulling does nothing.
        if (swipeRefreshLayout != null) {
            initRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The layout belongs to the destroyed view. stopRefreshing checks for null.
        swipeRefreshLayout = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // No answer to a resent request reaches a paused fragment. The request itself stays in
        // pendingRequests.
        requestManager.removeRequestListener(resumedListener);
    }

    /**
     * Makes swipeRefreshLayout call onRefresh when pulled.
     */
    protected final void initRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Hook for placing the refresh spinner; subclasses set the offset and then call this.
     */
    protected void updateRefreshOffset() {
    }

    /**
     * Forgets the request, so that its answer is ignored.
     */
    protected final void cancelRequest(Request request) {
        pendingRequests.remove(request);
    }

    @Override
    protected void resendRequest(Request request) {
        requestManager.execute(request, resumedListener);
    }

    /**
     * Hands the answer of a pending request to onRequestSucceeded.
     */
    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // The spinner stops on any answer, even one no longer pending.
        stopRefreshing();
        // Answers to cancelled requests are dropped here.
        if (pendingRequests.contains(request)) {
            onRequestSucceeded(request, resultData);
        }
    }

    /**
     * Answer of a pending request; the subclass removes it from pendingRequests.
     */
    protected void onRequestSucceeded(Request request, Bundle resultData) {
        // An override must remove the request itself or call super. Otherwise it stays pending.
        pendingRequests.remove(request);
    }

    /**
     * Answer of a request sent again by resendRequest; handled as a finished request by default.
     */
    protected void onRequestCompleted(Request request, Bundle resultData) {
        // It still passes the contains check, so a request cancelled meanwhile is ignored.
        onRequestFinished(request, resultData);
    }

    /**
     * Custom error of a pending request, already removed from pendingRequests.
     */
    protected void onRequestFailed(Request request, Bundle resultData) {
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        stopRefreshing();
        // Super removes the request and shows the retry message.
        super.onRequestConnectionError(request, statusCode);
    }

    @Override
    public void onRequestDataError(Request request) {
        stopRefreshing();
        super.onRequestDataError(request);
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        stopRefreshing();
        // Unlike BaseFragment, no message is shown. Only still-pending requests reach
        // onRequestFailed.
        if (pendingRequests.remove(request)) {
            onRequestFailed(request, resultData);
        }
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
