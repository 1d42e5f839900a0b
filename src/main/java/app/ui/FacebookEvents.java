/*
 * Logs commerce and search events to Facebook App Events, and separately stores favorite sale page
 * ids in a private SharedPreferences file. Static helpers copy fields from a cart's sale page list
 * into parallel lists. logCheckout walks those lists by one shared index, so they must stay in the
 * same order, and logs one initiated-checkout event per cart line. Add-to-cart and buy-now both
 * log the added-to-cart event, told apart only by their AddtocartMethod label.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;
import com.torlanix.data.model.trace.TraceSalePage;

import java.util.ArrayList;
import java.util.List;

public class FacebookEvents {
   /**
    * Set only by the Context constructor; the no-argument constructor leaves it null, so
    * saveFavorites needs an instance built with a Context.
    */
   public SharedPreferences favoritePrefs;

    public FacebookEvents(Context preferenceContext) {
        favoritePrefs = preferenceContext.getSharedPreferences("FavoritePreference", Context.MODE_PRIVATE);
    }

    /**
     * Clears the file first, so afterwards it holds exactly the given favorites. Each id is stored
     * under its own decimal string, e.g. id 42 becomes key "42" with value 42, so duplicate ids
     * collapse into one entry. apply() writes in the background.
     */
    public final void saveFavorites(ArrayList<TraceSalePage> favoriteList) {
        SharedPreferences.Editor editor = favoritePrefs.edit();
        editor.clear();
        for (TraceSalePage favorite : favoriteList) {
            editor.putInt(String.valueOf(favorite.SalePageId), favorite.SalePageId);
        }
        editor.apply();
    }

    /**
     * Like the other collectors, this keeps SalePageList order, so index i means the same cart
     * line in every list. It expects cart.Data and its SalePageList to be non-null.
     */
    public static ArrayList<Integer> collectSalePageIds(ShoppingCartV3 cart) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (ShoppingCartSalePageV3 sp : cart.Data.SalePageList) {
			ids.add(sp.SalePageId);
		}
		return ids;
	}
	
	public static ArrayList<Integer> collectCategoryIds(ShoppingCartV3 cart) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (ShoppingCartSalePageV3 sp : cart.Data.SalePageList) {
			ids.add(sp.SourceShopCategoryId);
		}
		return ids;
	}
	
	public static ArrayList<String> collectTitles(ShoppingCartV3 cart) {
		ArrayList<String> ids = new ArrayList<String>();
		for (ShoppingCartSalePageV3 sp : cart.Data.SalePageList) {
			ids.add(sp.Title);
		}
		return ids;
	}
	
	public static ArrayList<Double> collectPrices(ShoppingCartV3 cart) {
		ArrayList<Double> ids = new ArrayList<Double>();
		for (ShoppingCartSalePageV3 sp : cart.Data.SalePageList) {
			ids.add(sp.Price);
		}
		return ids;
	}
	
	/**
	 * An exception, such as one from missing cart data, is swallowed and reported as false; a
	 * selected id of zero or below also means no coupon.
	 */
	public static boolean hasECoupon(ShoppingCartV3 cart) {
		boolean result = false;
		try {
			result = (cart.Data.SelectedECouponSlaveId > 0);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns an empty string when the cart data or the selected checkout type is missing.
	 */
	public static String getCheckoutType(ShoppingCartV3 cart) {
		String result = "";
		try {
			result = cart.Data.SelectedCheckoutType.DisplayName;
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Joins toString() values with commas and no spaces, e.g. [3, 5, 8] gives "3,5,8"; an empty
	 * list gives "".
	 */
	public static String join(List<?> list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.size(); ++i) {
			s.append(list.get(i).toString());
			if (i < list.size() - 1) {
				s.append(",");
			}
		}
		return s.toString();
	}
	
	public FacebookEvents() {
	}
	
	/**
	 * Quantities are collected inline, but in the same SalePageList order as the helper lists. The
	 * payment method is computed once and sent with every line's event.
	 */
	public static void logCheckout(FragmentActivity activity, ShoppingCartV3 cart, String currency) {
		List<Integer> categoryIds = collectCategoryIds(cart);
		List<Integer> salePageIds = collectSalePageIds(cart);
		List<String> titles = collectTitles(cart);
		List<Integer> quantity = new ArrayList<Integer>();
		for (ShoppingCartSalePageV3 sp : cart.Data.SalePageList) {
			quantity.add(sp.Qty);
		}
		List<Double> prices = collectPrices(cart);
		String paymentMethod = getCheckoutType(cart);
		
		AppEventsLogger logger = AppEventsLogger.newLogger(activity);
		Bundle parameters = new Bundle();
		for (int i = 0; i < categoryIds.size(); ++i) {
			int categoryId = categoryIds.get(i);
			int salePageId = salePageIds.get(i);
			// Prefixes the title with its sale page id, e.g. id 42 and title "Shirt" give
			// "(42)Shirt".
			String description = String.format("(%d)%s", salePageId, titles.get(i));
			int numItems = quantity.get(i);
			double price = prices.get(i);
			
			// One Bundle is reused across lines, so it is cleared before each event to carry only
			// the current line's values.
			parameters.clear();
			parameters.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, categoryId);
			parameters.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_ID, salePageId);
			parameters.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description);
			parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
			parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
			parameters.putString("PaymentMethod", paymentMethod);
			// The line's unit price is the event's value; the quantity goes only into the
			// num-items parameter.
			logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, price, parameters);
		}
	}
	
	/**
	 * Uses the sale page's Price as the event value and its category and id as content type and
	 * content id.
	 */
	public static void logAddToCart(Context context, SalePageData saleData, String currency) {
		double value = saleData.Price;
		int categoryId = saleData.ShopCategoryId;
		int salePageId = saleData.Id;
		String description = String.format("(%d)%s", salePageId, saleData.Title);
		
		Bundle parameters = new Bundle();
		parameters.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, categoryId);
		parameters.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_ID, salePageId);
		parameters.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description);
		parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
		parameters.putString("AddtocartMethod", "加入購物車");
		AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, value, parameters);
	}
	
	public static void logBuyNow(Context context, SalePageData saleData, String currency) {
		double value = saleData.Price;
		int categoryId = saleData.ShopCategoryId;
		int salePageId = saleData.Id;
		String description = String.format("(%d)%s", salePageId, saleData.Title);
		 
		Bundle parameters = new Bundle();
		parameters.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, categoryId);
		parameters.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_ID, salePageId);
		parameters.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description);
		parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
		// Same event name and parameters as logAddToCart; only this fixed AddtocartMethod label
		// differs.
		parameters.putString("AddtocartMethod", "立即結帳");
		AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, value, parameters);
	}
	
	public static void logSearch(Context context, String searchString) {
		// A null search string is logged as an empty string rather than being left out.
		if (searchString == null) {
			searchString = "";
		}
		Bundle parameters = new Bundle();
		parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchString);
		AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);
	}
}
