/*
 * A DataDroid operation that builds the detail URL from the configured base plus the coupon id,
 * sends a GET, and returns the response body as an ECouponIncludeDetail entry of the result
 * Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;

/**
 * Loads one e-coupon's detail by the int id stored under idExtraKey.
 */
public final class ECouponDetailOperation implements RequestService.Operation {
    /**
     * A public, non-final key: callers put the id under it, and execute reads whatever key it
     * holds at that moment.
     */
    public static String idExtraKey = "com.id";

    @Override
    public final Bundle execute(Context context, Request request) {
        // No separator is added here, so the id goes right after the base URL; id 42 gives base
        // followed by "eCouponId=42".
        final NetworkConnection connection = new NetworkConnection(context,
                AppConfig.getECouponDetailUrl() + "eCouponId=" + String.valueOf(request.getInt(idExtraKey)));
        connection.setMethod(NetworkConnection.Method.GET);

        // Validation is turned off only when the app config says so.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();
        return TaskContinuation.toBundle(connectionResult.body, "com.torlanix.extra.detail", ECouponIncludeDetail.class);
    }

}
