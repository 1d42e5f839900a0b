/*
 * Fetches the referee location list with a GET to the configured list URL, sending the request's
 * shop id as the shopid parameter. It returns the Bundle that TaskContinuation.toBundle builds
 * from the response body with RefereeLocationList.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.referee.RefereeLocationList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * GET request for the referee location list of one shop; the result is stored under
 * "com.torlanix.extra.referee.list".
 */
public final class RefereeLocationListOperation implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request request)
  {
    ArrayList<BasicNameValuePair> params = new ArrayList<>();
    // Uses the same shop id key and parameter name as the referee setting operation.
    params.add(new BasicNameValuePair("shopid", request.getString("com.torlanix.extra.shopId")));
    String url = AppConfig.getAppRefereeLocationListUrl();
    NetworkConnection networkConnection = new NetworkConnection(context, url);
    networkConnection.setParameters(params);
    // As a GET, the parameter is sent in the query string, not in a form body.
    networkConnection.setMethod(NetworkConnection.Method.GET);
    return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.referee.list",
        RefereeLocationList.class);
  }
}
