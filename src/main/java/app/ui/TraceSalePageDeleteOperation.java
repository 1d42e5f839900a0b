/*
 * A datadroid operation that POSTs the sale page id and shop id from the Request's extras to the
 * trace-list delete URL. It hands the same sale page id back in a new Bundle. The server's reply
 * is never read, so the result comes from the request and not from the response.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Removes a sale page from the trace list by POSTing its salePageId and shopId, and returns the
 * sale page id under "com.torlanix.extra.traceSalePageId".
 */
public final class TraceSalePageDeleteOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(final Context context, final Request request) {

        // Kept in a local because it is both sent and returned.
        String salePageId = request.getString("com.torlanix.extra.salePageId");

        final ArrayList<BasicNameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("salePageId", salePageId));
        parameters.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));

        NetworkConnection connection = new NetworkConnection(context, AppConfig.getTraceSalePageDeleteItemUrl());
        connection.setParameters(parameters);
        connection.setMethod(NetworkConnection.Method.POST);

        // SSL validation is turned off only when the app config disables it.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        // The result is discarded; only an exception from execute stops the bundle below from
        // being returned.
        connection.execute();

        final Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.traceSalePageId", salePageId);
        return bundle;
    }

}
