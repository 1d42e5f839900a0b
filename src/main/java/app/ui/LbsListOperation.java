/*
 * Background operation that requests a location-based list for one shop. It sends the latitude and
 * longitude from the request as parameters to the LBS list URL, with the geofence shop id
 * appended. It parses the JSON reply and returns its feed in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpLbsList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class LbsListOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
        ArrayList<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("lat", request.getString("lat")));
        params.add(new BasicNameValuePair("lon", request.getString("lon")));
        // The shop id is concatenated with no separator, so the base URL must already end where
        // the id belongs.
        String url = AppConfig.getO2oLbsListUrl() + request.getString("com.torlanix.extra.shopId.geofence");
        NetworkConnection conn = new NetworkConnection(context, url);
        conn.setParameters(params);

        NetworkConnection.ConnectionResult result = conn.execute();
        PhpLbsList lbsList = (PhpLbsList) TaskContinuation.fromJson(result.body, PhpLbsList.class);
        // A body that parses to null is reported as an ApiException rather than returned as an
        // empty bundle.
        if (lbsList == null) {
            throw new ApiException(new ApiMessage("Web API response: null"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("com.torlanix.extra.php.lbsList", lbsList.feed);
            return bundle;
        }
    }
}
