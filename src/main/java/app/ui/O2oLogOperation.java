/*
 * Request-service operation that POSTs one location log record to the LBS log URL. It copies eight
 * string extras from the request into form pairs, each sent under the name it was read with. A
 * missing extra comes back from getString as null and is still added, as a pair with a null value.
 * The reply is returned as a single string in a new Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class O2oLogOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        // Pairs are added in the order below, and that is the order passed to setParameters.
        ArrayList<BasicNameValuePair> listValuePair = new ArrayList<BasicNameValuePair>();
        listValuePair.add(new BasicNameValuePair("lbs_id", request.getString("lbs_id")));
        listValuePair.add(new BasicNameValuePair("location_id", request.getString("location_id")));
        listValuePair.add(new BasicNameValuePair("is_open", request.getString("is_open")));
        listValuePair.add(new BasicNameValuePair("time", request.getString("time")));
        listValuePair.add(new BasicNameValuePair("lat", request.getString("lat")));
        listValuePair.add(new BasicNameValuePair("lon", request.getString("lon")));
        listValuePair.add(new BasicNameValuePair("device_guid", request.getString("device_guid")));
        listValuePair.add(new BasicNameValuePair("version", request.getString("version")));

        NetworkConnection connection = new NetworkConnection(context, AppConfig.getLbsLogUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(listValuePair);
        // Certificate validation is switched off only when the config says so; otherwise the
        // connection's default is kept.
        if(!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();
        AppConfig.getConfig();
        // The body is parsed as a JSON string and stored under "com.torlanix.extra.O2OLOG", so
        // callers read it with getString.
        String result = (String) TaskContinuation.fromJson(connectionResult.body, String.class);
        // The returned Bundle holds only this one key, so callers get no other result fields from
        // it.
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.O2OLOG", result);
        return bundle;
    }
}
