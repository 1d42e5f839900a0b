/*
 * Fetches how many products are traced for a shop: the request's shop id is posted to the
 * configured count URL and the JSON body is parsed as an integer. It runs as a request-service
 * operation, so the caller reads the count from the returned bundle under the traceSalePageCount
 * key.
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
 * 取得追蹤商品的數量
 *
 *
 */
public final class TraceSalePageCountOperation implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) {

        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        String shopId = request.getString("com.torlanix.extra.shopId");
        params.add(new BasicNameValuePair("shopId", shopId));

        NetworkConnection networkConnection =
                new NetworkConnection(context, AppConfig.getTraceSalePageCountUrl());
        networkConnection.setMethod(NetworkConnection.Method.POST);
        networkConnection.setParameters(params);
        // SSL validation is turned off only when the app config disables it; otherwise the
        // connection keeps its own setting.
        if (!AppConfig.getConfig().sslValidationEnabled) {
        	networkConnection.setSslValidationEnabled(false);
        }
        NetworkConnection.Result result = networkConnection.execute();

        String responseString = result.body;

        int traceSalePageCount = TaskContinuation.fromJson(responseString,
                Integer.class);

        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.extra.traceSalePageCount", traceSalePageCount);
        return bundle;
    }
}
