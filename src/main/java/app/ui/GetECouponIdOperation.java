/*
 * Sends a GET to the configured member coupon-by-id URL, with the coupon id and GUID taken from
 * the request. The body is decoded as a ReturnCode into a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

public final class GetECouponIdOperation implements RequestService.Operation {
    /**
     * These keys are public, so callers can build the Request with the same names this operation
     * reads back.
     */
    public static String ECOUPON_ID_KEY = "com.id";

    public static String GUID_KEY = "com.guid";

    @Override
    public final Bundle execute(Context context, Request request) {
        AppConfig.getConfig();
        AppConfig.getECouponDetailUrl();
        request.getInt(ECOUPON_ID_KEY);
        request.getString(GUID_KEY);

        StringBuilder builder = new StringBuilder(AppConfig.getSetMemberECouponByIdUrl());
        // The parameter name here is "ECouponId" with a capital E; with id 7 and GUID x the URL
        // gains "ECouponId=7&GUID=x".
        builder.append("ECouponId=").append(String.valueOf(request.getInt(ECOUPON_ID_KEY) + "&GUID=" + request.getString(GUID_KEY)));
        final NetworkConnection connection = new NetworkConnection(context, builder.toString());
        connection.setMethod(NetworkConnection.Method.GET);

        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();
        AppConfig.getConfig();
        // The parsed ReturnCode goes under the pick-by-coupon-id key, the same key the
        // first-download operation writes.
        return TaskContinuation.toBundle(connectionResult.body, "com.torlanix.extra.pickby.ecouponid", ReturnCode.class);
    }

}
