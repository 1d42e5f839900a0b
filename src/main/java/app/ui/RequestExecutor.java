package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Presenter that sends a request through the request manager and tracks it as its own.
 */
public interface RequestExecutor {
    /**
     * The implementer tracks the request as its own until its result arrives.
     */
    void executeRequest(Request request);
}
