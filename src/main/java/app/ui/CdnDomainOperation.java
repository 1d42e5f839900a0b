/*
 * A DataDroid request-service operation that fetches the CDN domain from the configured web API
 * URL and returns the response body as a Bundle under a fixed extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.openapp.CDNDomainData;

public final class CdnDomainOperation implements RequestService.Operation
{
	@Override
	public final Bundle execute(Context context, Request request)
	{
		// Queries the web API CDN domain. The JSON body becomes one CDNDomainData object stored in
		// the bundle.
		NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getWebApiCdnDomainUrl());

		// SSL checks are turned off only when the app config asks for it; otherwise the connection
		// keeps its default validation.
		if (!AppConfig.getConfig().sslValidationEnabled)
		{
			networkConnection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult httpResult = networkConnection.execute();

		String stringResult = httpResult.body;

		// Callers of this operation read the result under this extra key.
		return TaskContinuation.toBundle(stringResult, "com.torlanix.extra.app.get.cdn.domain", CDNDomainData.class);

	}

}
