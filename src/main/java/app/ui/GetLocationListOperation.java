/*
 * Asks the location-list service for the places of a shop near a point, sending the shop id,
 * latitude and longitude as parameters. The reply is parsed into a LocationListRoot and returned
 * in a Bundle under the location-list key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.o2o.LocationListRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class GetLocationListOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {
		final ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// All three values are read as strings and sent unchanged, so the coordinates arrive in
		// whatever text form the caller stored.
		params.add(new BasicNameValuePair("shopId", request.getString("shopId")));
		params.add(new BasicNameValuePair("lat", request.getString("lat")));
		params.add(new BasicNameValuePair("lon", request.getString("lon")));

		// No method is set on this connection, so the library's default request method is used.
		final NetworkConnection connection = new NetworkConnection(context, AppConfig.getLocationV2ListUrl());
		
		connection.setParameters(params);
		
		if (!AppConfig.getConfig().sslValidationEnabled) {
			connection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult connectionResult = connection.execute();

		// Parsing and packing are left to TaskContinuation.toBundle, which puts the
		// LocationListRoot under this key.
		Bundle taskResult = TaskContinuation.toBundle(connectionResult.body, "com.torlanix.extra.dotnet.locationList",
				LocationListRoot.class);
		return taskResult;
	}
}
