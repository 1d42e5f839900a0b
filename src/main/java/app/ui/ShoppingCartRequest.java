/*
 * Fetches the shopping cart for a shop. It reads the shop id and app version from the request's
 * extras and adds fixed source, channel and device values. It sends these to the configured cart
 * URL and returns the response body converted into a bundle holding a ShoppingCartV3.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ShoppingCartRequest implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {

        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        pairs.add(new BasicNameValuePair("appVer", request.getString("com.torlanix.extra.appVersionName")));
        pairs.add(new BasicNameValuePair("source", "AndroidApp"));

        // The channel is sent as Mall when the config environment (shop id) is 0, the mall app,
        // and as Brand for any other value.
        String arg = "Mall";

        if (AppConfig.getConfig().environment != 0) {
            arg = "Brand";
        }

        pairs.add(new BasicNameValuePair("channel", arg));
        pairs.add(new BasicNameValuePair("device", "Mobile"));

        NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getShoppingCartUrl());
        networkConnection.setParameters(pairs);
        // SSL validation is turned off only when the config disables it; otherwise the connection
        // keeps the library's default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        // The converted result is stored under the shoppingCart extra key, with ShoppingCartV3 as
        // its target type.
        return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.shoppingCart", ShoppingCartV3.class);
    }
}
