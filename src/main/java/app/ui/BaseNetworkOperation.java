/*
 * Template for GET-based request service operations: execute builds parameters from the request,
 * runs the connection and parses its result, and a subclass supplies each of those steps.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public abstract class BaseNetworkOperation implements RequestService.Operation
{
    protected abstract NetworkConnection.ConnectionResult executeRequest(Context context, ArrayList<BasicNameValuePair> parameters);

    protected abstract ArrayList<BasicNameValuePair> buildParameters(Request request);

    protected abstract Bundle parseResult(NetworkConnection.ConnectionResult result);

    /**
     * The order is fixed: parameters first, then the call, then parsing; subclasses only fill in
     * the three steps and cannot override this method.
     */
    @Override
    public final Bundle execute(Context context, Request request)
    {
        ArrayList<BasicNameValuePair> parameters = buildParameters(request);
        NetworkConnection.ConnectionResult result = executeRequest(context, parameters);
        return parseResult(result);
    }

    /**
     * Helper for executeRequest implementations; every connection it makes uses GET, with the
     * given parameters set on it.
     */
    protected final NetworkConnection createConnection(Context context, String url, ArrayList<BasicNameValuePair> parameters) {
        NetworkConnection connection = new NetworkConnection(context, url);
        connection.setParameters(parameters);
        connection.setMethod(NetworkConnection.Method.GET);
        return connection;
    }
}
