/*
 * Request-service operation that sends the shopping cart string from the request as a POST form
 * parameter named "shoppingcart" to the pay-process URL. The response body goes through
 * TaskContinuation.toBundle with ReturnCode as the target class, and the resulting Bundle is
 * stored under the returnCode key for the caller.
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

public final class ShoppingCartPostOperation implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> shoppingCartPair = new ArrayList<>();
        // The cart string is taken from the request extra as is and becomes the only form
        // parameter.
        BasicNameValuePair pair = new BasicNameValuePair("shoppingcart", request.getString("com.torlanix.extra.shoppingCart"));
        shoppingCartPair.add(pair);

        NetworkConnection conn = new NetworkConnection(context, AppConfig.getPayProcessUrl());
        conn.setParameters(shoppingCartPair);
        conn.setMethod(NetworkConnection.Method.POST);
        DialogHelper config = AppConfig.getConfig();
        if (!config.sslValidationEnabled) {
            conn.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult response = conn.execute();
        // Callers read the result under "com.torlanix.extra.returnCode".
        return TaskContinuation.toBundle(response.body, "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
