/*
 * Background operation that POSTs to the member e-coupon list URL with the shop id appended as a
 * ShopId query parameter. It parses the response body into an ECouponMemberList stored under the
 * member coupon list key, which ECouponMemberFragment reads.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ecoupon.ECouponMemberList;

public final class ECouponMemberListOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        final String url = AppConfig.getMemberECouponListUrl();
        // The id is concatenated straight after the base URL, and a request without the shop id
        // key appends the text null.
        final NetworkConnection networkConnection =
                new NetworkConnection(context, url + "ShopId=" + request.getString("bundle.extra.shop.id"));
        networkConnection.setMethod(NetworkConnection.Method.POST);

        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        final NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();

        return TaskContinuation.toBundle(connectionResult.body, "com.torlanix.extra.membercouponlist", ECouponMemberList.class);
    }

}
