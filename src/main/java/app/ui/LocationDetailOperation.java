/*
 * Background request operation that fetches one store's location detail over HTTP and turns the
 * response body into a Bundle. The store id comes from the request extras and is appended directly
 * to the configured location-detail base URL.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpLocationItem;

public final class LocationDetailOperation implements RequestService.Operation
{
    public final Bundle execute(Context context, Request request) throws ConnectionException, DataException
    {
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getO2oLocationDetailUrl()
                + request.getString("com.torlanix.extra.storeId"));
        // Runs the request on the calling thread; network failures surface as the declared
        // ConnectionException.
        NetworkConnection.ConnectionResult response = connection.execute();
        String responseBody = response.body;
        // Readers of the returned Bundle must use this same key, together with the PhpLocationItem
        // type passed to toBundle.
        String actionKey = "com.torlanix.extra.php.locationDetail";
        return TaskContinuation.toBundle(responseBody, actionKey, PhpLocationItem.class);
    }
}
