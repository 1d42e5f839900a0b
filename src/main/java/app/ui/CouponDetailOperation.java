/*
 * Loads one coupon's detail: the request's couponId is appended to the coupon-detail URL, fetched
 * with GET, parsed as a PhpCouponList, and the first coupon in its feed is returned in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponList;

/**
 * 取 coupon 資料.
 * 輸入: couponId
 * 輸出: coupon object
 */

public final class CouponDetailOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws RequestException {

		final String couponId = request.getString("com.torlanix.extra.coupon.couponId");

		final NetworkConnection connection = new NetworkConnection(context, AppConfig.getCouponDetailUrl() + couponId);
		connection.setMethod(NetworkConnection.Method.GET);
		if (!AppConfig.getConfig().sslValidationEnabled) {
			connection.setSslValidationEnabled(false);
		}
		final NetworkConnection.ConnectionResult connResponse = connection.execute();
		String webResponse = connResponse.body;
		Object pojo = TaskContinuation.fromJson(webResponse, PhpCouponList.class);
		// A null parse result becomes a RequestException wrapping SalePageException, so callers
		// see a failed request instead of an empty result.
		if (pojo == null) { throw new RequestException(new SalePageException("Web API response: null")); }

		com.torlanix.data.model.php.PhpCouponList res = (PhpCouponList) pojo;

		final Bundle b = new Bundle();
		if (res != null && // 回傳資料不為空
				res.feed != null && res.feed.size() > 0) { // result 裡面的 coupon 列表有資料
			// Only the first feed entry is kept; an empty or missing feed yields an empty Bundle
			// without the detail key.
			b.putParcelable("com.torlanix.extra.php.coupon.detail", res.feed.get(0));
		}
		return b;
	}
}
