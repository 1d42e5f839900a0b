// Stand-in for DataDroid (com.foxykeep.datadroid), written for this project from the app's calls.
package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import android.content.Context;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Gives the operation that carries out each request type. In this stand-in the service is never
 * started: RequestManager creates an instance with the no-arg constructor and runs the operations
 * itself, in process.
 */
public abstract class RequestService extends Service {

    /** The work of one request type; runs on a background thread. */
    public interface Operation {
        Bundle execute(Context context, Request request)
                throws ConnectionException, DataException, CustomRequestException;
    }

    /** The operation for a request type, or null when the type is unknown. */
    public abstract Operation getOperationForType(int requestType);

    /**
     * The Bundle passed to RequestListener.onRequestCustomError for a CustomRequestException;
     * null unless overridden.
     */
    protected Bundle onCustomRequestException(Request request, CustomRequestException exception) {
        return null;
    }

    /** Lets RequestManager, in another package, call {@link #onCustomRequestException}. */
    public final Bundle customErrorBundle(Request request, CustomRequestException exception) {
        return onCustomRequestException(request, exception);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
