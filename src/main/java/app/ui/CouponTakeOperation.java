/*
 * Takes a coupon over the network: the coupon id from the request is appended to the configured
 * take-coupon URL, a POST is sent, and the response body is handed to TaskContinuation.toBundle
 * with the coupon-take extra key and PhpCouponTakeStatus as the target class.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponTakeStatus;

public final class CouponTakeOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {
        StringBuilder requestBuilder = new StringBuilder();
        requestBuilder.append(AppConfig.getTakeCouponUrl());
        String couponId = request.getString("com.torlanix.data.operation.coupon.take.couponId");
        // The id is appended with no separator, so the configured URL must already end where the
        // id belongs.
        requestBuilder.append(couponId);
        String requestUrl = requestBuilder.toString();

        NetworkConnection connection = new NetworkConnection(context, requestUrl);
        connection.setMethod(NetworkConnection.Method.POST);

        // Certificate checks are switched off only when the app config turns them off; otherwise
        // the connection keeps its default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();

        String responseBody = connectionResult.body;

        AppConfig.getConfig();
        return TaskContinuation.toBundle(responseBody, "com.torlanix.extra.php.coupon.take", PhpCouponTakeStatus.class);
    }
}
