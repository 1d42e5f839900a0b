/*
 * Sends a referee insert request as a GET, copying five string extras from the incoming request
 * into query parameters, and returns the reply converted by TaskContinuation.toBundle under the
 * referee insert key as a RefereeInsert. The endpoint comes from AppConfig, and SSL validation is
 * turned off only when the app config says so.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.referee.RefereeInsert;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class NetworkRefereeInsertOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        // The left-hand names are the parameter names the server receives and differ from the
        // request extra keys, so renaming either side must keep each pairing intact.
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("guid", request.getString("com.torlanix.extra.guid")));
        params.add(new BasicNameValuePair("shopid", request.getString("com.torlanix.extra.shopId")));
        params.add(new BasicNameValuePair("locationId", request.getString("com.torlanix.extra.locationId")));
        params.add(new BasicNameValuePair("empId", request.getString("com.torlanix.extra.employee.id")));
        params.add(new BasicNameValuePair("isRequireLogin", request.getString("com.torlanix.extra.isrequire.login")));

        NetworkConnection con = new NetworkConnection(context, AppConfig.getInsertAppRefereeUrl());
        con.setParameters(params);
        con.setMethod(NetworkConnection.Method.GET);
	    if(!AppConfig.getConfig().sslValidationEnabled) {
	    	con.setSslValidationEnabled(false);
	    }

        // Only the response body is kept, and the status code and headers are dropped before
        // parsing.
        String dataResult = con.execute().body;
        Bundle result = TaskContinuation.toBundle(dataResult, "com.torlanix.extra.referee.insert", RefereeInsert.class);

        return result;
    }


}
