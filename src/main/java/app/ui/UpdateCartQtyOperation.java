/*
 * A synchronous RequestService operation: qty is the only parameter sent. The parsed server reply
 * goes back to the caller inside the Bundle built by TaskContinuation.toBundle.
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

/**
 * Posts "qty" from the request extra to the update-shopping-cart-qty URL and returns a ReturnCode
 * under "com.torlanix.extra.returnCode".
 */
public final class UpdateCartQtyOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> parameterList = new ArrayList<>();

        // If the extra is missing, its null value is still added as the qty parameter.
        parameterList.add(new BasicNameValuePair("qty", request.getString("com.torlanix.extra.qty")));

        // The URL comes from AppConfig on every call, so a changed config applies to the next
        // request.
        NetworkConnection n = new NetworkConnection(context, AppConfig.getUpdateShoppingCartQtyUrl());
        n.setParameters(parameterList);
        n.setMethod(NetworkConnection.Method.POST);
        // SSL validation is turned off only when the app config disables it; otherwise the
        // connection keeps its default checking.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            n.setSslValidationEnabled(false);
        }

        // execute waits for the response, and its body is parsed as ReturnCode before being put in
        // the Bundle.
        return TaskContinuation.toBundle(n.execute().body, "com.torlanix.extra.returnCode", ReturnCode.class);
    }

}
