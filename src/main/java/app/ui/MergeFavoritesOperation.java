/*
 * Request-service operation that POSTs to the merge-favorites URL with no body. It puts into a
 * Bundle whether the server's reply carried no content.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public final class MergeFavoritesOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(Context context, Request request) throws ConnectionException {
		
		NetworkConnection conn = new NetworkConnection(context, AppConfig.getMergeMemberFavoritesUrl());
		conn.setMethod(NetworkConnection.Method.POST);

		String newUAUTH = conn.execute().body;
		Bundle bundle = new Bundle();
		// True only when the body is zero or more pairs of double quotes followed by whitespace:
		// an empty body, "" or "" plus a newline give true, "abc" gives false.
		bundle.putBoolean(
				"com.torlanix.extra.mergeMemberFavorites",
				newUAUTH.matches("(\"\")*(\\s*)"));

		return bundle;
	}
}
