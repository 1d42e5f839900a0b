/*
 * Request-service operation that fetches the mall coupon list with a plain GET and ignores the
 * request's extras. It parses the response body as a MallListModel into a Bundle under the
 * php.mallcouponList key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.MallListModel;

public final class MallCouponListOperation implements RequestService.Operation {
	public MallCouponListOperation() {
	}

	@Override
	public final Bundle execute(Context context, Request request) {
		NetworkConnection networkConnection1 = new NetworkConnection(context, AppConfig.getMallCouponListUrl());
		networkConnection1.setMethod(NetworkConnection.Method.GET);
		// SSL validation is dropped only when the app config has it disabled.
		if (!AppConfig.getConfig().sslValidationEnabled) {
			networkConnection1.setSslValidationEnabled(false);
		}

		return TaskContinuation.toBundle(networkConnection1.execute().body, "com.torlanix.extra.php.mallcouponList", MallListModel.class);
	}
}
