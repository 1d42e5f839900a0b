/*
 * Holds two separate pieces of work: an instance method that shows the coupon-picking dialog
 * fragment, and static helpers for search history. The history for each key is stored as a JSON
 * list of strings. addSearchHistory reads a list through getSearchHistory, moves or appends the
 * keyword, trims lists stored under "historyItem", and writes the JSON back through
 * putSearchResult.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Set;

/**
 * Shows the coupon dialog and stores search history in the "com.torlanix.searchview.searchResult"
 * preferences.
 */
public class TorlanixDialogHelper {
    private FragmentActivity activity;

    public TorlanixDialogHelper(FragmentActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * This constructor leaves activity null, so showTorlanixDialog would fail on it.
     */
    public TorlanixDialogHelper() {}

    public final void showTorlanixDialog() {
        FragmentManager frameLayout = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = frameLayout.beginTransaction();
        Fragment dialog = frameLayout.findFragmentByTag("com.torlanix.dialog.TorlanixDialogFragment");
        if(dialog != null) {
            transaction.remove(dialog);
        }

        transaction.addToBackStack(null);

        BaseDismissDialogFragment.PickECouponDialogFragment.newInstance().show(frameLayout, "com.torlanix.dialog.TorlanixDialogFragment");
    }

    public static SharedPreferences.Editor putSearchResult(Context context, String key, Object value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).edit();
        // A value of any other type is not stored, but commit still runs and the editor is still
        // returned.
        if(value instanceof Boolean) {
            edit.putBoolean(key, ((Boolean)value).booleanValue());
        }
        else if(value instanceof Integer) {
            edit.putInt(key, ((Integer)value).intValue());
        }
        else if(value instanceof Long) {
            edit.putLong(key, ((Long)value).longValue());
        }
        else if(value instanceof Float) {
            edit.putFloat(key, ((Float)value).floatValue());
        }
        else if(value instanceof String) {
            edit.putString(key, (String)value);
        }
        else if(value instanceof Set) {
            // The cast is unchecked, so the Set's elements must be strings for putStringSet to
            // work.
            edit.putStringSet(key, ((Set<String>)value));
        }

        // commit writes to disk synchronously before returning.
        edit.commit();
        return edit;
    }

    public static ArrayList<String> getSearchHistory(Context context, String key) {
        // When the key is absent, getString returns null and Gson parses null to null, so callers
        // must check for it.
        return (ArrayList<String>)AppConfig.gson.fromJson(context.getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).getString(key, null), new StringListTypeToken().getType());
    }

    // Moves the keyword to the end of the stored list; "historyItem" keeps at most 15 entries.
    public static void addSearchHistory(Context context, String keyword, String key) {
        ArrayList<String> list = new ArrayList<String>();
        if(context.getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).contains(key)) {
            // addAll runs only after contains is true, so it never receives the null that
            // getSearchHistory returns for a missing key.
            list.addAll(TorlanixDialogHelper.getSearchHistory(context, key));
            boolean contains = list.indexOf(keyword) != -1 ? true : false;
            if(contains) {
                // The existing keyword is removed by index so that it is re-added at the end, so
                // ["a","b","c"] plus "b" gives ["a","c","b"].
                list.remove(list.indexOf(keyword));
            }

            list.add(keyword);
            // Only one entry is added per call, so dropping the oldest when the size reaches 16
            // keeps the list at 15; lists under other keys grow without limit.
            if((key.equals("historyItem")) && (list.size() > 15)) {
                list.remove(0);
            }
        }
        else {
            list.add(keyword);
        }

        // The JSON text is a String at runtime, so putSearchResult takes its putString branch.
        TorlanixDialogHelper.putSearchResult(context, key, (Object) AppConfig.gson.toJson(list));
    }
}
