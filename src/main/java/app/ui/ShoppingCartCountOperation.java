/*
 * A datadroid RequestService operation: it takes the shop id from the Request's extras and sends
 * it to the cart-count URL from AppConfig. It then turns the JSON reply into a number and returns
 * that number in a new Bundle.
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
 * Posts the shop id and returns the number of items in the shopping cart under
 * "com.torlanix.extra.shoppingCartCount".
 */
public final class ShoppingCartCountOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getShoppingCartCountUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(params);
        // SSL validation is turned off only when the app config says so; otherwise the connection
        // keeps its default setting.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = connection.execute();
        // The body is parsed as an Integer and then unboxed to an int, so if fromJson gives null,
        // this line throws a NullPointerException.
        int shoppingCartCount = TaskContinuation.fromJson(result.body, Integer.class);
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.extra.shoppingCartCount", shoppingCartCount);
        return bundle;
    }
}
