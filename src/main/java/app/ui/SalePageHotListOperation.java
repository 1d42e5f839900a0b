/*
 * Fetches the hot-sale list for a shop category: the categoryId is appended to the hot-list URL
 * path, while the sale page id and a fixed order value go as parameters. The response body is
 * parsed by TaskContinuation.toBundle into a SalePageHotList under the salePageHotList key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePageHotList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 取 SalePageHotList 資料. 輸入: salePageId, categoryId 輸出: SalePageHotList
 */

public final class SalePageHotListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		final ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();

		// The order parameter is always the string form of OrderType.c.
		parameters.add(new BasicNameValuePair("o", OrderType.c.toString()));
		parameters.add(new BasicNameValuePair("sid", request.getString("com.torlanix.extra.salePageId")));

		// categoryId goes into the URL path, not the parameter list, so it must already be in a
		// form the path accepts.
		String apiUrl = AppConfig.getSalePageHotListByShopCategoryIdUrl() + request.getString("com.torlanix.extra.categoryId");

		final NetworkConnection connection = new NetworkConnection(context, apiUrl);
		// No method is set here, so the connection's default method applies.
		connection.setParameters(parameters);
		if (!AppConfig.getConfig().sslValidationEnabled) {
			connection.setSslValidationEnabled(false);
		}
		final NetworkConnection.ConnectionResult connResponse = connection.execute();
		String webResponse = connResponse.body;

		return TaskContinuation.toBundle(webResponse, "com.torlanix.extra.salePageHotList", SalePageHotList.class);
	}
}
