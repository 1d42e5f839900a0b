/*
 * Fetches the referee employee list for one shop location for the DataDroid request service. It
 * sends a GET to the configured URL with shopid and locationId taken from the request extras.
 * TaskContinuation.toBundle turns the response body into a RefereeEmployeeList entry in the
 * returned Bundle under the referee list key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.referee.RefereeEmployeeList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class RefereeEmployeeListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("shopid", request.getString("com.torlanix.extra.shopId")));
		params.add(new BasicNameValuePair("locationId", request.getString("com.torlanix.extra.locationId")));

		NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getAppRefereeLocationEmployeeListUrl());
		networkConnection.setParameters(params);
		networkConnection.setMethod(NetworkConnection.Method.GET);
		// Certificate checks are turned off only when the app config disables them.
		if (!AppConfig.getConfig().sslValidationEnabled) {
			networkConnection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult response = networkConnection.execute();
		return TaskContinuation.toBundle(response.body, "com.torlanix.extra.employee.referee.list", RefereeEmployeeList.class);
	}
}
