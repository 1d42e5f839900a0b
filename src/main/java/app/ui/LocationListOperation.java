/*
 * Fetches the store location list. The lat and lon from the request go as parameters to the O2O
 * location list URL with the shop id appended, and SSL validation is turned off when the app
 * config disables it. The JSON body is parsed into PhpLocationList, and its feed and store_sort
 * flag are returned in a Bundle. A body that parses to null becomes a RequestException, and every
 * throwable leaves through rethrow unchanged.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpLocationList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 請求 O2O 所有門市列表
 */
public final class LocationListOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request) {
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("lat", request.getString("lat")));
            nameValuePairs.add(new BasicNameValuePair("lon", request.getString("lon")));

            String result;

            NetworkConnection networkConnection = new NetworkConnection(context,
                AppConfig.getO2oLocationListUrl() + request.getString("com.torlanix.extra.shopId"));
            networkConnection.setParameters(nameValuePairs);
            if (!AppConfig.getConfig().sslValidationEnabled) {
                networkConnection.setSslValidationEnabled(false);
            }
            result = networkConnection.execute().body;
            PhpLocationList bean = (PhpLocationList) TaskContinuation.fromJson(result, PhpLocationList.class);

            if (bean == null) {
                throw new RequestException(new SalePageException("Web API response: null"));
            }

            Bundle resultBundle = new Bundle();
            resultBundle.putParcelableArrayList("com.torlanix.extra.php.locationList", bean.feed);
            resultBundle.putBoolean("com.torlanix.extra.php.locationListstoreSort", bean.store_sort);
            return resultBundle;
        }
        catch (Throwable e) {
            // Any throwable, including the RequestException above, propagates as is without being
            // wrapped or declared.
            throw rethrow(e);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
