/*
 * Fetches a shop's coupon list by GET, appending the shop id from the request to the coupon-list
 * URL. It parses the response body into a PhpCouponList and returns its feed in a Bundle under the
 * coupon-list key. A null parse result is raised as an ApiException instead.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponList;

public final class CouponListOperation implements RequestService.Operation {
	@Override
	public final Bundle execute(Context context, Request request) throws ApiException {
		final NetworkConnection networkConnection = new NetworkConnection(context,
				AppConfig.getO2oCouponListUrl() + request.getString("com.torlanix.extra.coupon.shopId"));
		networkConnection.setMethod(NetworkConnection.Method.GET);
		PhpCouponList couponList = (PhpCouponList) TaskContinuation.fromJson(networkConnection.execute().body,
				PhpCouponList.class);
		if (couponList == null) {
			throw new ApiException(new ApiMessage("Web API response: null"));
		}
		final Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("com.torlanix.extra.php.couponList", couponList.feed);
		return bundle;
	}
}
