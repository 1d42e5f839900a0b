/*
 * Background request operation that POSTs the shop id to the promotion list URL and turns the
 * response body into a PromotionAllList in the result Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.promotion.PromotionAllList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class PromotionAllListOperation implements RequestService.Operation {

    public final Bundle execute(Context context, Request request) {
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getPromotionListUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        ArrayList<BasicNameValuePair> parameters = new ArrayList<>();
        // Read under the key com.exta.shopid, so the request must be built with exactly that key.
        parameters.add(new BasicNameValuePair("ShopId", request.getString("com.exta.shopid")));
        connection.setParameters(parameters);
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.promotionAllList", PromotionAllList.class);
    }
}
