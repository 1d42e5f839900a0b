/*
 * Service operation that POSTs the request's shop id as the "shopId" form parameter to the URL
 * from AppConfig.getVipShopInfoUrl. TaskContinuation.toBundle turns the response body into a
 * VipShopInfo entry.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.VipShopInfo;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class VipShopInfoOperation
  implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request request)
  {
    ArrayList<BasicNameValuePair> arrayList = new ArrayList<>();
    arrayList.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
    // The URL comes from configuration, unlike the Graph API operations, which build theirs from a
    // format string.
    NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getVipShopInfoUrl());
    networkConnection.setMethod(NetworkConnection.Method.POST);
    networkConnection.setParameters(arrayList);
    if (!AppConfig.getConfig().sslValidationEnabled)
      networkConnection.setSslValidationEnabled(false);
    // A caller reads the parsed VipShopInfo from the result under this bundle key.
    return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.memberzone.shopvipinfo", VipShopInfo.class);
  }
}
