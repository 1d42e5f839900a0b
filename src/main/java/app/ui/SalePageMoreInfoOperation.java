/*
 * Runs on the request service to fetch a sale page's extra info. It appends the request's product
 * id to the configured base URL and issues a request with no parameters. The response body is then
 * converted into a bundle that holds a SalePageMoreInfo under the extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePageMoreInfo;

import java.util.ArrayList;

public final class SalePageMoreInfoOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        String url = AppConfig.getSalePageMoreInfoUrl() + request.getString("com.torlanix.extra.productId");
        ArrayList params = new ArrayList<>();

        NetworkConnection networkConnection = new NetworkConnection(context, url);
        networkConnection.setParameters(params);

        // SSL validation is turned off only when the app config disables it; otherwise the
        // connection keeps its default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        // The operation returns its result bundle directly, so this call blocks until the response
        // body is available.
        NetworkConnection.ConnectionResult result = networkConnection.execute();
        String responseBody = result.body;

        return TaskContinuation.toBundle(responseBody, "com.torlanix.extra.salePageMoreInfo", SalePageMoreInfo.class);
    }
}
