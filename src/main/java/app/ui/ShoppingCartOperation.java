/*
 * Sends the client's cart, already serialized to a string, together with the app version name to
 * AppConfig's cart calculation URL. The reply is parsed into a ShoppingCartV3 result Bundle.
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

/**
 * Shopping Cart Operation
 */
public final class ShoppingCartOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(final Context context, final Request request) {

        ArrayList<BasicNameValuePair> parameters = new ArrayList<>();

        // The cart string is forwarded as-is; this operation neither builds nor checks it.
        String shoppingCartV3 = request.getString("com.torlanix.extra.shoppingCart");
        parameters.add(new BasicNameValuePair("shoppingcart", shoppingCartV3));
        String appVersionName = request.getString("com.torlanix.extra.appVersionName");
        parameters.add(new BasicNameValuePair("appVer", appVersionName));

        NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getShoppingCartCalculateUrl());
        networkConnection.setParameters(parameters);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        // The result is stored under the same extra key the request used for its input cart, so
        // callers read the recalculated cart back by that key.
        return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.shoppingCart", ShoppingCartV3.class);
    }
}
