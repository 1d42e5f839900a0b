/*
 * Fetches a sale page's price: the product id from the request is appended to the configured price
 * URL, a POST is sent, and the response body goes to TaskContinuation.toBundle under the
 * salePagePrice extra key with SalePagePrice as the target class.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePagePrice;

public final class SalePagePriceOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {

        StringBuilder requestUrlBuilder = new StringBuilder();
        requestUrlBuilder.append(AppConfig.getSalePagePriceUrl());
        String productId = request.getString("com.torlanix.extra.productId");
        // Appended with no separator, so the base URL must end right where the id belongs.
        requestUrlBuilder.append(productId);
        String requestUrl = requestUrlBuilder.toString();

        NetworkConnection connection = new NetworkConnection(context, requestUrl);
        connection.setMethod(NetworkConnection.Method.POST);

        // Certificate checks are disabled only when the app config says so.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();
        String responseBody = connectionResult.body;

        return TaskContinuation.toBundle(responseBody, "com.torlanix.extra.salePagePrice", SalePagePrice.class);
    }

}
