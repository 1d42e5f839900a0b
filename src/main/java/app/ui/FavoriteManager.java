/*
 * Updates a private preference store of favorited sale page ids when a favorite add or remove
 * request finishes, then shows a toast and posts an event string on EventBus so listeners can
 * refresh.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.SalePageItemValues;

public class FavoriteManager
{

    private Context context;
    private SharedPreferences preferences;

    public FavoriteManager(FragmentActivity fragmentactivity)
    {
        context = fragmentactivity;
        preferences = fragmentactivity.getSharedPreferences("FavoritePreference", Context.MODE_PRIVATE);
    }

    public final void handleFavoriteResult(Request request, Bundle bundle)
    {
        int i;
        android.content.SharedPreferences.Editor editor;
        // Type 800 adds and returns early; type 803 only parses the id and falls through to the
        // shared removal below; any other type is ignored.
        switch(request.getRequestType())
        {
        default:
            return;

        case 800: 
            i = Integer.valueOf(((SalePageItemValues)bundle.getParcelable("com.torlanix.extra.traceSalePageItem")).salePageId).intValue();
            editor = preferences.edit();
            // The id is both the key, as a string, and the value: id 42 is stored as "42" -> 42,
            // and removing 42 deletes key "42".
            editor.putInt(String.valueOf(i), i).apply();
            AppUtils.showToast(context, "加入收藏成功");
            EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess");
            return;

        case 803: 
            i = Integer.valueOf(bundle.getString("com.torlanix.extra.traceSalePageId")).intValue();
            break;
        }
        editor = preferences.edit();
        editor.remove(String.valueOf(i)).apply();
        AppUtils.showToast(context, "取消收藏");
        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess");
    }

    /**
     * Leaves context and preferences null, so only an instance built from an activity can handle
     * results.
     */
    public FavoriteManager()
    {
    }
}
