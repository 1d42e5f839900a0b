/*
 * Runs as a background request operation that fetches the body at the web API status URL and
 * returns it parsed into a Bundle of notification data. Certificate checks follow the config flag.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.openapp.AppNotificationData;

public final class AppNotificationOperation implements RequestService.Operation
{
	@Override
	public final Bundle execute(Context context, Request request)
	{
		NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getCheckWebApiStatusUrl());

		if (!AppConfig.getConfig().sslValidationEnabled)
		{
			networkConnection.setSslValidationEnabled(false);
		}

		// The call returns only after the whole exchange, and only the body of the result is read
		// below.
		NetworkConnection.ConnectionResult httpResult = networkConnection.execute();

		String stringResult = httpResult.body;

		// A caller must read the AppNotificationData back from the result Bundle under this extra
		// key.
		return TaskContinuation.toBundle(stringResult, "com.torlanix.extra.app.notification", AppNotificationData.class);

	}

}
