/*
 * Removes one sale page item from the shopping cart. It POSTs the item's shop ID, sale page ID,
 * SKU ID and sale page group sequence to the cart removal URL. The item comes from the request's
 * parcelable extra and is returned in the result Bundle, next to a boolean saying whether the
 * server's reply counted as success.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apirequest.SalePageItemValues;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ShoppingCartDeleteOperation implements RequestService.Operation {

	/* (non-Javadoc)
	 * @see com.foxykeep.datadroid.service.RequestService.Operation#execute(android.content.Context, com.foxykeep.datadroid.requestmanager.Request)
	 */
	@Override
	public Bundle execute(Context context, Request request) {
		SalePageItemValues salePageItem = (SalePageItemValues) request.getParcelable("com.torlanix.extra.salePageItem");
		ArrayList<BasicNameValuePair> paramsPair = new ArrayList<BasicNameValuePair>();
		paramsPair.add(new BasicNameValuePair("shopId", salePageItem.shopId));
		paramsPair.add(new BasicNameValuePair("salePageId", salePageItem.salePageId));
		// Numeric IDs are turned into strings with String.valueOf, so a SKU ID of 42 is sent as
		// "42".
		paramsPair.add(new BasicNameValuePair("saleProductSKUId", String.valueOf(salePageItem.theSalePage.SaleProductSKUId)));
		paramsPair.add(new BasicNameValuePair("salePageSeq", String.valueOf(salePageItem.theSalePage.SalePageGroupSeq)));
		NetworkConnection conn = new NetworkConnection(context, AppConfig.getShoppingCartRemoveItemUrl());

		conn.setParameters(paramsPair);
		conn.setMethod(NetworkConnection.Method.POST);

		if (!AppConfig.getConfig().sslValidationEnabled) {
			conn.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult connectionResult = conn.execute();

		// Success means an empty reply: the body may contain only repeated pairs of double quotes
		// followed by optional whitespace, such as "" or nothing at all. Any other text counts as
		// failure.
		if (connectionResult.body.matches("(\"\")*(\\s*)")) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("com.torlanix.extra.shoppingCartDel", true);
			// Both branches return the same item; only the boolean differs.
			bundle.putParcelable("com.torlanix.extra.shoppingCartSalePageItem", salePageItem);
			return bundle;
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("com.torlanix.extra.shoppingCartDel", false);
			bundle.putParcelable("com.torlanix.extra.shoppingCartSalePageItem", salePageItem);
			return bundle;
		}
	}

}
