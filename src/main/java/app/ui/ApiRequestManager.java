/*
 * Lazily creates and hands out a single datadroid RequestManager configured with ApiRequestType.
 */
package app.ui;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

public final class ApiRequestManager extends RequestManager {

    private static ApiRequestManager instance;

    /**
     * Synchronized so only one instance is ever built; later calls ignore the context they pass.
     */
    public synchronized static ApiRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiRequestManager(context);
        }
        return instance;
    }

    private ApiRequestManager(Context context) {
        super(context, ApiRequestType.class);
    }
}
