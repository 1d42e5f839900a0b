/*
 * Request-service operation that POSTs the shop id to the trace sale page list URL and returns the
 * body, parsed as a TraceSalePageList, inside a Bundle. The shop id is read from the request's
 * extra.shopId key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.trace.TraceSalePageList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class TraceSalePageListOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> listValuePair = new ArrayList<BasicNameValuePair>();
        // This operation reads the prefixed extra.shopId key, while the info-module video
        // operation reads a bare "shopId", so callers must fill in the key each one expects.
        listValuePair.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getTraceSalePageListUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(listValuePair);
        // Certificate validation is switched off only when the config disables it, and only for
        // this connection.
        if(!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        // The parsed list is stored under "com.torlanix.extra.traceSalePageList", which callers must
        // read with that same key.
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.traceSalePageList", TraceSalePageList.class);
    }
}
