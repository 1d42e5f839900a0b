/*
 * Request operation that fetches one page of sale pages matching a search word. It copies five
 * request extras into form parameters and calls AppConfig's search URL. It then parses the
 * response body into a SalePageList, stored in the reply Bundle under the salePageList key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.category.SalePageList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SalePageListOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        // Each extra is read as a string, so startIndex and maxCount travel as text, e.g. "0" and
        // "20".
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("searchWord", request.getString("com.torlanix.extra.keyword")));
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        params.add(new BasicNameValuePair("orderby", request.getString("com.torlanix.extra.orderBy")));
        params.add(new BasicNameValuePair("startIndex", request.getString("com.torlanix.extra.startIndex")));
        params.add(new BasicNameValuePair("maxCount", request.getString("com.torlanix.extra.maxCount")));
        NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getShopSalePageBySearchUrl());
        networkConnection.setParameters(params);
        // Validation is only switched off; a true flag leaves the connection default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.salePageList", SalePageList.class);
    }
}
