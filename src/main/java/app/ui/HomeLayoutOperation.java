/*
 * Fetches the mall home layout list for a datadroid request service. It sends an empty parameter
 * list to the configured URL, turns SSL checks off when config says so, and parses the body into a
 * Bundle under the extra key as a list of layout template entries.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class HomeLayoutOperation implements RequestService.Operation{

	@Override
	public final Bundle execute(Context context, Request request) throws ConnectionException, DataException {
		ArrayList<BasicNameValuePair> arraylist = new ArrayList<>();
		String url = AppConfig.getMallHomeLayoutTemplateDataUrl();
		NetworkConnection networkconnection = new NetworkConnection(context, url);
		networkconnection.setParameters(arraylist);
		// Only a disabled config flag changes the connection; otherwise its default SSL setting
		// stands.
		if(!AppConfig.getConfig().sslValidationEnabled) {
			networkconnection.setSslValidationEnabled(false);
    	}

        // The token subclass keeps the generic list type, which a plain class literal would erase.
        return TaskContinuation.toBundleList(networkconnection.execute().body, "com.torlanix.extra.allHomeLayoutList", (new HomeLayoutTypeToken(this)).getType());
	}

}
