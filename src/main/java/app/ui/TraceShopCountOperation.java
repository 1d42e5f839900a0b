/*
 * Background operation that POSTs to the trace-shop count URL with no parameters, parses the
 * response body as an Integer and returns it in a Bundle under the trace-shop count key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public final class TraceShopCountOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(final Context context, final Request request) {

        final String url = AppConfig.getTraceShopCountUrl();
        final NetworkConnection networkConnection = new NetworkConnection(context, url);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        final NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();

        // The parse result is cast to Integer, so a body that parses to another type throws
        // ClassCastException.
        Integer resultType = (Integer) TaskContinuation.fromJson(connectionResult.body, Integer.class);

        // Prepare the returned Bundle
        final Bundle bundle = new Bundle();
        // The Integer is unboxed here, so a body that parses to null throws NullPointerException
        // instead of returning a bundle.
        bundle.putInt("com.torlanix.extra.traceShopCount", resultType);
        return bundle;
    }

}
