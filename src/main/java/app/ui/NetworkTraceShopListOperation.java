/*
 * Posts to the trace shop list endpoint from AppConfig with no parameters, then hands the response
 * body to TaskContinuation.toBundle, which stores it under the trace shop list key as a
 * TraceShopList.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.trace.TraceShopList;

public final class NetworkTraceShopListOperation
        implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
    	NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getTraceShopListUrl());
        networkConnection.setMethod(NetworkConnection.Method.POST);
        // Validation is only ever turned off here, never forced on, so the connection's own
        // default applies when the config flag is true.
        if(!AppConfig.getConfig().sslValidationEnabled) {
        	networkConnection.setSslValidationEnabled(false);
        }

        String dataResult = networkConnection.execute().body;
        Bundle result = TaskContinuation.toBundle(dataResult, "com.torlanix.extra.traceShopList", TraceShopList.class);

        return result;
    }
}
