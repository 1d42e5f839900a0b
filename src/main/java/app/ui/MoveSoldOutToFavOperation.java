/*
 * Moves each sold-out page of a shopping cart to favorites: for each page it POSTs an insert to
 * the trace URL, then a removal to the cart URL, and it stops at the first failure. Success
 * returns a Bundle with a flag and the moved ids; any failure throws MoveToFavException holding
 * the ids collected so far.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class MoveSoldOutToFavOperation implements RequestService.Operation
{
	/**
	 * Custom subclass of {@link CustomRequestException} for this network operation
	 */
	public final class MoveToFavException extends CustomRequestException
	{
		/**
		 * Ids whose favorite insert succeeded before the failure.
		 */
		public ArrayList<Integer>	salePageIds	= new ArrayList<Integer>();
		
		MoveToFavException()
		{
		}
	}
	
	/**
	 * Set on each execute and shared by both requests of every page.
	 */
	private String	shopId;
	
	@Override
	public final Bundle execute(Context context, Request request) throws CustomRequestException
	{
		ArrayList<Integer> ids = new ArrayList<Integer>();
		try
		{
			final ShoppingCartV3 shoppingCart = (ShoppingCartV3) request
					.getParcelable("com.torlanix.extra.shoppingCart");
			shopId = request.getString("com.torlanix.extra.shopId");
			for (ShoppingCartSalePageV3 p : shoppingCart.Data.SoldoutSalePageList)
			{
				// add to favorites
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("salePageId", String.valueOf(p.SalePageId)));
				params.add(new BasicNameValuePair("shopId", shopId));
				NetworkConnection connection = new NetworkConnection(context,
						AppConfig.getTraceSalePageInsertItemUrl());
				connection.setParameters(params);
				connection.setMethod(NetworkConnection.Method.POST);
				if (!AppConfig.getConfig().sslValidationEnabled) connection.setSslValidationEnabled(false);
				NetworkConnection.ConnectionResult result = connection.execute();
				// A reply counts as success only when the whole body is empty, repeated pairs of
				// double quotes, or either followed by whitespace; a body such as an error object
				// throws.
				if (!result.body.matches("(\"\")*(\\s*)"))
				{
					MoveToFavException ex = new MoveToFavException();
					ex.salePageIds = ids;
					throw ex;
				}
				
				// Added before removal, so if page 11 moves and page 12's insert then fails, the
				// list is [11]; a failed removal leaves its id listed though the page is still in
				// the cart.
				ids.add(p.SalePageId);
				
				// remove from cart
				ArrayList<BasicNameValuePair> params2 = new ArrayList<BasicNameValuePair>();
				params2.add(new BasicNameValuePair("shopId", shopId));
				params2.add(new BasicNameValuePair("salePageId", String.valueOf(p.SalePageId)));
				params2.add(new BasicNameValuePair("saleProductSKUId", String.valueOf(p.SaleProductSKUId)));
				params2.add(new BasicNameValuePair("salePageSeq", String.valueOf(p.SalePageGroupSeq)));
				NetworkConnection connection2 = new NetworkConnection(context,
						AppConfig.getShoppingCartRemoveItemUrl());
				connection2.setParameters(params2);
				connection2.setMethod(NetworkConnection.Method.POST);
				if (!AppConfig.getConfig().sslValidationEnabled) connection2.setSslValidationEnabled(false);
				NetworkConnection.ConnectionResult result2 = connection2.execute();
				if (!result2.body.matches("(\"\")*(\\s*)"))
				{
					MoveToFavException ex = new MoveToFavException();
					ex.salePageIds = ids;
					throw ex;
				}
			}
		}
		catch(Exception ex)
		{
			// Also catches the exceptions thrown inside the loop and any failure reading the cart,
			// so every failure ends as a fresh MoveToFavException with the current ids.
			MoveToFavException e = new MoveToFavException();
			e.salePageIds = ids;
			throw e;
		}
		
		final Bundle bundle = new Bundle();
		bundle.putBoolean("com.torlanix.extra.shoppingCartMoveToFav", true);
		bundle.putIntegerArrayList("com.torlanix.extra.shoppingCartMoveToFavIds", ids);
		return bundle;
	}
}
