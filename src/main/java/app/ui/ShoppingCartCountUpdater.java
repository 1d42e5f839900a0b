/*
 * Keeps the stored shopping cart count in step with request results: for request type 901 it saves
 * the count from the result bundle into the default SharedPreferences and posts a
 * ShoppingCartCountEvent on the default EventBus. Every other request type is ignored.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.event.ShoppingCartCountEvent;

import app.ui.EventBus;

public final class ShoppingCartCountUpdater
{
    private CartCountPreferences preferences;
    public OnRequestResultListener callback;

    public ShoppingCartCountUpdater(Context context, OnRequestResultListener callback)
    {
        this.callback = callback;
        preferences = new CartCountPreferences(context);
    }

    public final void handleRequestResult(Request request, Bundle resultData)
    {
        switch (request.getRequestType()) {
            case 901:
                preferences.saveCount(resultData.getInt("com.torlanix.extra.shoppingCartCount"));
                EventBus.getDefault().post(new ShoppingCartCountEvent());
            default:
                break;
        }
    }

    public static final class CartCountPreferences
    {
        public static String COUNT_KEY = "shoppingCart.count";
        public SharedPreferences preferences;

        public CartCountPreferences(Context context)
        {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }

        public final void saveCount(int count)
        {
            SharedPreferences.Editor editor = preferences.edit();
            // The remove is followed by a put of the same key in the same editor, so the stored
            // value after commit is the new count either way.
            if (preferences.contains(COUNT_KEY))
            {
                editor.remove(COUNT_KEY);
            }

            editor.putInt(COUNT_KEY, count);
            // commit writes synchronously on the calling thread before returning.
            editor.commit();
        }
    }
}
