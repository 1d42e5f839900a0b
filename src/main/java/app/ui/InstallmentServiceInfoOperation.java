/*
 * Fetches installment service info for a shop: builds a GET URL from the configured base plus a
 * shopid query value taken from the request, sends it, and passes the response body to
 * TaskContinuation.toBundle under the info extra key with InstallmentServiceInfoData as the target
 * class.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.installment.InstallmentServiceInfoData;

public final class InstallmentServiceInfoOperation implements RequestService.Operation {

    /**
     * Request key under which callers must store the shop id.
     */
    private static String shopIdKey = "com.torlanix.extra.installment.shopId";

    @Override
    public Bundle execute(Context context, Request request) {
        // Only shopid= is appended, so the base URL must already end with ? or & for the query to
        // be well formed.
        String requestUrl = AppConfig.getServiceInfoDataUrl() + "shopid=" + request.getString(shopIdKey);

        NetworkConnection connection = new NetworkConnection(context, requestUrl);
        connection.setMethod(NetworkConnection.Method.GET);
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();
        String responseBody = connectionResult.body;

        return TaskContinuation
                .toBundle(responseBody, "com.torlanix.extra.info", InstallmentServiceInfoData.class);
    }
}
