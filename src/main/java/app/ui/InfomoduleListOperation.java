/*
 * Fetches one page of an info-module list for the DataDroid request service. It sends a GET to the
 * list URL with the list id appended, passing start index and max count as parameters. The JSON
 * body is parsed into PhpInfomoduleList and its feed is returned in a Bundle under the list extra
 * key; a null parse throws RequestException.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpInfomoduleList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class InfomoduleListOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {
			ArrayList<BasicNameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("infoModuleStartIndex", request.getString("infoModuleStartIndex")));
			params.add(new BasicNameValuePair("infoModuleMaxCount", request.getString("infoModuleMaxCount")));

			// Plain concatenation with no separator: list URL "base/" and id "42" give "base/42",
			// so the list URL must already end with its delimiter.
			String url = request.getString("infoModuleListUrl") + request.getString("infoModuleListId");
			NetworkConnection networkConnection = new NetworkConnection(context, url);

			networkConnection.setParameters(params);
			networkConnection.setMethod(NetworkConnection.Method.GET);
			// Certificate checks are turned off only when the app config disables them.
			if (!AppConfig.getConfig().sslValidationEnabled) {
				networkConnection.setSslValidationEnabled(false);
			}

			// Execute the request
			NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();
			String responseStr = networkResponse.body;

			PhpInfomoduleList infomoduleList = TaskContinuation.fromJson(responseStr, PhpInfomoduleList.class);
		if (infomoduleList == null) {
			throw new RequestException(new SalePageException("Web API response: null"));
		}

			// Extract data and send it back to the caller
			Bundle data = new Bundle();
			data.putParcelableArrayList("com.torlanix.extra.php.infomodule.list", infomoduleList.feed);

			return data;
	}
}
