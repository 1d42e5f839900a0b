/*
 * Request-service operation that GETs a shop's coupon list and returns only its feed. The shop id
 * extra is appended directly to the my-coupon-list URL, and the body is parsed as a PhpCouponList.
 * A null parse result raises an ApiException instead of returning an empty Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponList;

public final class PhpCouponListOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) throws ApiException {
        // The shop id is concatenated with no separator or encoding, and a missing extra appends
        // the text "null", because Java string concatenation turns null into "null".
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getMyCouponListUrl() + request.getString("com.torlanix.extra.mylist.shopId"));
        connection.setMethod(NetworkConnection.Method.GET);
        if(!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();
        AppConfig.getConfig();
        Object parsed = TaskContinuation.fromJson(connectionResult.body, PhpCouponList.class);
        // Callers receive this failure as an exception carrying the "Web API response: null"
        // message, not as a Bundle.
        if(parsed == null) {
            throw new ApiException(new ApiMessage("Web API response: null"));
        }

        PhpCouponList result = (PhpCouponList) parsed;
        Bundle bundle = new Bundle();
        // Only the feed list is returned, under "com.torlanix.extra.php.couponMyLIST".
        bundle.putParcelableArrayList("com.torlanix.extra.php.couponMyLIST", result.feed);
        return bundle;
    }
}
