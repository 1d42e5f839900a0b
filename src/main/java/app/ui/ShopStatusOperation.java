/*
 * Asks the server whether the app is enabled for a shop. The shop id from the request and a fixed
 * OS type are posted to AppConfig's check URL, and the response body becomes a ShopStatus in the
 * returned Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shopapp.ShopStatus;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Check Shop Status
 */
public final class ShopStatusOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(final Context context, final Request request) {

        ArrayList<BasicNameValuePair> parameters = new ArrayList<>();

        String shopId = request.getString("com.torlanix.extra.shopId");
        // The form field names here are lowercase "shopid" and "OSType", unlike the "shopId" used
        // by the cart insert operation.
        parameters.add(new BasicNameValuePair("shopid", shopId));
        parameters.add(new BasicNameValuePair("OSType", "Android"));

        NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getCheckAppIsEnableUrl());
        networkConnection.setParameters(parameters);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.shopStatus", ShopStatus.class);
    }
}
