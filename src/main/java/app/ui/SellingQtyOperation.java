/*
 * Service operation that posts a product id string to the selling quantity list URL and returns
 * the JSON response, parsed into an ArrayList of SellingQty, inside a bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SellingQtyOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The ids are sent as the single string stored under the productIds extra; nothing here
        // splits or checks them.
        params.add(new BasicNameValuePair("ids", request.getString("com.torlanix.extra.productIds")));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getSellingQtyListUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(params);
        // SSL validation is turned off for this connection only when the app config disables it;
        // otherwise the connection keeps its default.
        if(!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        
        NetworkConnection.ConnectionResult result = connection.execute();
        // The type token supplies the generic list type for parsing, and the list is stored under
        // the sellingQtyList key.
        return TaskContinuation.toBundleList(result.body, "com.torlanix.extra.sellingQtyList", 
            new SellingQtyTypeToken(this).getType());
    }
}
