/*
 * Request-service operation that calls the shopping cart preview URL without setting parameters or
 * a method, unlike the post operation. The response body is passed to TaskContinuation.toBundle
 * with the ShoppingCartPreview class, and the result is stored under the shoppingCartPreview key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shoppingcart.ShoppingCartPreview;

public final class ShoppingCartPreviewOperation implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) {
        NetworkConnection conn = new NetworkConnection(context, AppConfig.getShoppingCartPreviewUrl());
        DialogHelper config = AppConfig.getConfig();
        if (!config.sslValidationEnabled) {
            conn.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult response = conn.execute();

        return TaskContinuation.toBundle(response.body, "com.torlanix.extra.shoppingCartPreview",
                ShoppingCartPreview.class);
    }
}
