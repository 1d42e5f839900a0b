package com.torlanix.gcm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.android.gms.iid.InstanceIDListenerService;

import app.ui.ApiRequestManager;
import app.ui.InstanceIdTokenRunnable;
import app.ui.RequestFactory;

/**
 * Called by Play services when the push token changes: fetches the new token off the main thread
 * (InstanceIdTokenRunnable, which saves it) and sends it with the device's guid to the server
 * (704).
 */
public class TorlaNixInstanceIDListenerService extends InstanceIDListenerService
        implements RequestManager.RequestListener {

    /** what 0: the new token in obj; what 1: the error message in obj. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the request starts on the main thread whatever thread posted
        // the message.
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                // The file name and key must match where the guid is saved. A missing guid reads
                // as null.
                String guid = getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                        .getString("com.torlanix.app.guid", null);
                String token = (String) message.obj;
                // A device not registered yet gets its token at the next start-up (700).
                if (guid != null && token != null) {
                    // This service is the listener, and its callbacks do nothing, so a failed send
                    // is not retried here.
                    ApiRequestManager.getInstance(TorlaNixInstanceIDListenerService.this)
                            .execute(RequestFactory.createGuidTokenRequest(guid, token),
                                    TorlaNixInstanceIDListenerService.this);
                }
            }
        }
    };

    public static Handler getHandler(TorlaNixInstanceIDListenerService service) {
        return service.handler;
    }

    @Override
    public void onTokenRefresh() {
        // Getting a token blocks, so it must not run on the main thread that calls onTokenRefresh.
        new Thread(new InstanceIdTokenRunnable(this)).start();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
    }

    @Override
    public void onRequestDataError(Request request) {
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
    }
}
