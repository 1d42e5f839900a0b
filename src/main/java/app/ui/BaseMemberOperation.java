/*
 * Base for request-service operations that run a fixed three-step pipeline. execute builds form
 * parameters from the request, passes them to the subclass's connection step, and turns that
 * result into the reply Bundle. Subclasses supply the three steps. The static helpers build
 * parameter lists, set up connections with the app's user agent and SSL setting, and wrap
 * Gson-parsed JSON in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.network.UserAgentUtils;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public abstract class BaseMemberOperation implements RequestService.Operation {
    protected abstract NetworkConnection.ConnectionResult performConnection(Context context, ArrayList<BasicNameValuePair> params);

    protected abstract Bundle buildBundle(NetworkConnection.ConnectionResult connectionResult);

    protected abstract ArrayList<BasicNameValuePair> buildParams(Request request);

    /**
     * Copies the pairs in order into a new mutable list; called with no pairs it returns an empty
     * list.
     */
    protected static ArrayList<BasicNameValuePair> toParams(BasicNameValuePair... pairs) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        for (BasicNameValuePair pair : pairs) {
            params.add(pair);
        }
        return params;
    }

    static NetworkConnection createConnection(Context context, String url, ArrayList<BasicNameValuePair> params, NetworkConnection.Method method) {
        NetworkConnection networkConnection = new NetworkConnection(context, url);
        // The configured server name is appended, so a serverName of "2.7.1" gives a user agent
        // ending in " appVer 2.7.1".
        networkConnection.setUserAgent(UserAgentUtils.get(context) + " appVer " + AppConfig.getConfig().serverName);
        networkConnection.setParameters(params).setMethod(method);
        // Validation is only ever switched off here, so a true flag leaves the connection's own
        // default in place.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        return networkConnection;
    }

    @Override
    public final Bundle execute(Context context, Request request) {
        return buildBundle(performConnection(context, buildParams(request)));
    }

    protected final Bundle parseJsonToBundle(String json, Class modelClass, String key) {
        // The model class must yield a Parcelable or the cast throws ClassCastException; a null
        // json string makes Gson return null, which is stored as a null value under key.
        Parcelable parcelable = (Parcelable) AppConfig.gson.fromJson(json, (Type) modelClass);
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, parcelable);
        return bundle;
    }
}
