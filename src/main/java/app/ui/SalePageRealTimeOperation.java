/*
 * Fetches real-time data for one sale page by POSTing, with no parameters, to the configured base
 * URL with the product id appended. It returns the Bundle that TaskContinuation.toBundle builds
 * with SalePageRealTimeDatum.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePageRealTimeDatum;

public final class SalePageRealTimeOperation implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request request)
  {
    // The id is appended with no separator, and a null id appends the text "null".
    String url = AppConfig.getSalePageRealTimeDataUrl() + request.getString("com.torlanix.extra.productId");
    NetworkConnection networkConnection = new NetworkConnection(context, url);
    networkConnection.setMethod(NetworkConnection.Method.POST);
    return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.soldqty",
        SalePageRealTimeDatum.class);
  }
}
