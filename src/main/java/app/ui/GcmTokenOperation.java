/*
 * Request-service operation that POSTs the GUID and push token from the request extras as form
 * parameters to the token-update URL. It then turns the response body into a Bundle holding a
 * ReturnCode.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class GcmTokenOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(Context context, Request request) {
		ArrayList<BasicNameValuePair> arrayList1 = new ArrayList<>();
		arrayList1.add(new BasicNameValuePair("GUID", request.getString("com.torlanix.extra.guid")));
		arrayList1.add(new BasicNameValuePair("token", request.getString("com.torlanix.extra.token")));
		NetworkConnection networkConnection1 = new NetworkConnection(context, AppConfig.getUpdateTokenUrl());
		networkConnection1.setParameters(arrayList1);
		networkConnection1.setMethod(NetworkConnection.Method.POST);
		// SSL validation is switched off only when the app config disables it; otherwise the
		// connection keeps its default.
		if (!AppConfig.getConfig().sslValidationEnabled) {
			networkConnection1.setSslValidationEnabled(false);
		}

		String body = networkConnection1.execute().body;
		Bundle bundle = TaskContinuation.toBundle(body, "com.torlanix.extra.returnCode", ReturnCode.class);
		// The token that was sent is copied into the result Bundle, so the result handler knows
		// which token this request carried.
		bundle.putString("com.torlanix.extra.notifyGcmToken", request.getString("com.torlanix.extra.token"));
		return bundle;
	}
}
