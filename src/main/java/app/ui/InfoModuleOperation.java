/*
 * Runs the 206 request in the background. It reads back the JSON that HomeFragment.loadInfoModules
 * stored, flattens it into indexed form parameters, and posts them to the official info-module
 * URL. The parsed list is returned in a Bundle under the key HomeFragment reads.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apirequest.InfoModuleOfficialValues;
import com.torlanix.data.model.infomodule.InfoModuleClientOfficial;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class InfoModuleOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(Context context, Request request) {
		// get request info
		InfoModuleOfficialValues values = AppConfig.gson.fromJson(request.getString("com.torlanix.extra.infoModuleValues"), InfoModuleOfficialValues.class);

		// serialization
		final ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("shopId", String.valueOf(values.shopId)));
		// Each client becomes three parameters indexed by its list position. The second entry, for
		// example, gives infos[1].InfoModuleId, infos[1].InfoModuleType and infos[1].Order, so the
		// list's own order is kept.
		for (int i = 0, size = values.infoModuleClients.size(); i < size; i++)
		{
			InfoModuleClientOfficial infoModuleClient = values.infoModuleClients.get(i);
			params.add(new BasicNameValuePair("infos[" + i + "].InfoModuleId", infoModuleClient.InfoModuleId));
			params.add(new BasicNameValuePair("infos[" + i + "].InfoModuleType", infoModuleClient.InfoModuleType));
			params.add(new BasicNameValuePair("infos[" + i + "].Order", String.valueOf(infoModuleClient.Order)));
		}

		NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getOfficialInfoModuleUrl());
		// The parameters are set before execute, which sends them with the request.
		networkConnection.setParameters(params);

		// TLS certificate checks follow the sslValidationEnabled flag in the API config.
		if (!AppConfig.getConfig().sslValidationEnabled)
		{
			networkConnection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult httpResult = networkConnection.execute();

		// The result is a generic list, so a Type token is needed to keep its element type, which
		// a plain class would lose to erasure.
		Type listToken = new InfoModuleItemListToken(this).getType();
		String stringResult = httpResult.body;

		return TaskContinuation.toBundleList(stringResult, "com.torlanix.extra.infoModuleOfficial", listToken);
	}
}
