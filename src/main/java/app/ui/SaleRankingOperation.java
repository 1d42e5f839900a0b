/*
 * Background request operation that GETs the hot-sale ranking list, using query values taken from
 * the request extras, and stores the parsed SaleRanking in the result Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ranking.SaleRanking;

public final class SaleRankingOperation implements RequestService.Operation {

    public final Bundle execute(Context context, Request request) {
        AppConfig.getConfig();
        AppConfig.getHotSaleRankingListUrl();
        String platform = request.getString("com.torlanix.extra.platform");
        String shopId = request.getString("com.torlanix.extra.shopId");
        String maxCount = request.getString("com.torlanix.extra.appver");
        // The base URL is used as it is, with no separator added. With platform 7, shopId 12 and
        // appver 20 this appends period=7&shopId=12&maxCount=20, and a missing extra appears as
        // the text null.
        String url = AppConfig.getHotSaleRankingListUrl() + "period=" + platform + "&shopId=" + shopId + "&maxCount=" + maxCount;
        NetworkConnection connection = new NetworkConnection(context, url);

        connection.setMethod(NetworkConnection.Method.GET);

        String body = connection.execute().body;
        AppConfig.getConfig();
        return TaskContinuation.toBundle(body, "com.torlanix.extra.hot.salepage.ranking", SaleRanking.class);
    }
}
