package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.reward.RewardPointListRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches the shop's reward point campaigns (request 10000, the member zone's reward point row)
 * with a GET, the shop id sent as the ShopId query parameter.
 */
public final class RewardPointListOperation implements RequestService.Operation {

    @Override
    public Bundle execute(final Context context, final Request request) {
        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        // This key must match the one RewardPointHolder puts into the request.
        parameters.add(new BasicNameValuePair("ShopId", request.getString("com.torlanix.extra.shopId")));

        final NetworkConnection connection = new NetworkConnection(context, AppConfig.getRewardPointListUrl());
        connection.setMethod(NetworkConnection.Method.GET);
        connection.setParameters(parameters);
        // Certificate checks are switched off only when the config says so; otherwise the
        // connection keeps its default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        final NetworkConnection.ConnectionResult result = connection.execute();
        // The parsed body is stored under the key RewardPointHolder reads in onRequestFinished.
        return TaskContinuation.toBundle(result.body, "com.torlanix.extra.getrewardpoint.list", RewardPointListRoot.class);
    }
}
