/*
 * Fetches one promotion's detail. It POSTs the ID from the extra com.torlanix.extra.promotionId to
 * the promotion detail URL from AppConfig. TaskContinuation.toBundle turns the response body into
 * a PromotionDetail stored under com.torlanix.extra.promotionDetail.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.promotion.PromotionDetail;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class PromotionDetailOperation implements RequestService.Operation {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.foxykeep.datadroid.service.RequestService.Operation#execute(android.content.Context,
	 * com.foxykeep.datadroid.requestmanager.Request)
	 */
	@Override
	public Bundle execute(Context context, Request request) {
		String detailId = request.getString("com.torlanix.extra.promotionId");
		ArrayList<BasicNameValuePair> paramsPair = new ArrayList<BasicNameValuePair>();
		paramsPair.add(new BasicNameValuePair("Id", detailId));

		NetworkConnection conn = new NetworkConnection(context,
				AppConfig.getPromotionDetailUrl());
		conn.setParameters(paramsPair);
		conn.setMethod(NetworkConnection.Method.POST);
		// SSL validation is turned off for this connection only when the app config disables it.
		if (!AppConfig.getConfig().sslValidationEnabled) {
			conn.setSslValidationEnabled(false);
		}

		// Blocks until the response is read. Only its body is passed on for parsing.
		NetworkConnection.ConnectionResult connectionResult = conn.execute();
		return TaskContinuation.toBundle(connectionResult.body, "com.torlanix.extra.promotionDetail",
				PromotionDetail.class);
	}

}
