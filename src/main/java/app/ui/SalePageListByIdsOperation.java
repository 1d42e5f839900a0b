/*
 * Loads several sale pages at once: the request's ids string is POSTed as the ids parameter to the
 * sale-page-by-ids URL. The body is parsed as SalePageListByIds, and its SalepageList is returned
 * in a Bundle under the salePageListByIds key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePageListByIds;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 取 SalePageList 資料. 輸入:SalePage ids 輸出: SalepageList
 */

public final class SalePageListByIdsOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws RequestException {

		final ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();

		// ids is passed as one string in whatever format the caller built it.
		parameters.add(new BasicNameValuePair("ids",request.getString("com.torlanix.extra.ids")));

		final NetworkConnection connection = new NetworkConnection(context, AppConfig.getSalePageDataByIdsUrl());
		connection.setParameters(parameters);

		connection.setMethod(NetworkConnection.Method.POST);

		if (!AppConfig.getConfig().sslValidationEnabled) {
			connection.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult connResponse = connection.execute();
		String webResponse = connResponse.body;

		Object pojo = TaskContinuation.fromJson(webResponse, SalePageListByIds.class);
		// A null parse result becomes a RequestException wrapping SalePageException instead of an
		// empty Bundle.
		if (pojo == null) { throw new RequestException(new SalePageException("Web API response: null")); }

		SalePageListByIds res = (SalePageListByIds)pojo;
		Bundle b = new Bundle();
		// The list is stored as is, so a null SalepageList leaves a null value under the key.
		b.putParcelableArrayList("com.torlanix.extra.salePageListByIds", res.SalepageList);
		return b;

	}
}
