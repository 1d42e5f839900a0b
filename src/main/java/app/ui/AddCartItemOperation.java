/*
 * Reads the shop, sale page, SKU and quantity strings from the incoming request and posts them as
 * form parameters to the shopping-cart insert URL from AppConfig. TaskContinuation.toBundle then
 * turns the response body into the result Bundle. Each execute builds its own connection, and
 * nothing is shared between calls.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class AddCartItemOperation implements RequestService.Operation {

    /**
     * Posts the shop, sale page, SKU and quantity strings, and returns the parsed ReturnCode under
     * "com.torlanix.extra.returnCode".
     */
    @Override
    public final Bundle execute(final Context context, final Request request) {

        // Parameters are sent in the order they are added here, and each value is passed on
        // exactly as the string found in the request, with no parsing or checking.
        ArrayList<BasicNameValuePair> parameters = new ArrayList<>();

        String shopId = request.getString("com.torlanix.extra.shopId");
        parameters.add(new BasicNameValuePair("shopId", shopId));
        String salePageId = request.getString("com.torlanix.extra.salePageId");
        parameters.add(new BasicNameValuePair("salePageId", salePageId));
        String saleProductSKUId = request.getString("com.torlanix.extra.saleProductSKUId");
        parameters.add(new BasicNameValuePair("saleProductSKUId", saleProductSKUId));
        String qty = request.getString("com.torlanix.extra.qty");
        parameters.add(new BasicNameValuePair("qty", qty));

        NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getShoppingCartInsertItemUrl());
        networkConnection.setParameters(parameters);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        // Validation is only ever switched off here, never on, so the connection keeps its own
        // default whenever the config flag is true.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.returnCode", ReturnCode.class);

    }
}
