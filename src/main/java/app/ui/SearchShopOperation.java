/*
 * Request operation that searches shops by keyword. It sends the keyword extra as the only form
 * parameter to AppConfig's keyword shop-list URL, then parses the response body as a list stored
 * under the searchShop key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SearchShopOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("keyword", request.getString("com.torlanix.extra.keyword")));
        NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getShopListByKeywordUrl());
        networkConnection.setParameters(params);
        // As in the other operations, SSL validation is only ever switched off here.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        // The type token supplies the generic list type, which a plain Class object cannot
        // express.
        return TaskContinuation.toBundleList(networkConnection.execute().body, "com.torlanix.extra.searchShop", new ArrayListObjectTypeToken(this).getType());
    }
}
