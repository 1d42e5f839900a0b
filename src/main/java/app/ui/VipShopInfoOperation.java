package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.VipShopInfo;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the shop id as a form parameter to the VIP shop info URL and parses the response into
 * VipShopInfo under the memberzone key. SSL checks are skipped only when the configuration says
 * so.
 */
public final class VipShopInfoOperation
  implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context paramContext, Request paramRequest)
  {
    ArrayList<BasicNameValuePair> localArrayList = new ArrayList<>();
    localArrayList.add(new BasicNameValuePair("shopId", paramRequest.getString("com.torlanix.extra.shopId")));
    NetworkConnection localNetworkConnection = new NetworkConnection(paramContext, AppConfig.getVipShopInfoUrl());
    localNetworkConnection.setMethod(NetworkConnection.Method.POST);
    localNetworkConnection.setParameters(localArrayList);
    if (!AppConfig.getConfig().sslValidationEnabled)
      localNetworkConnection.setSslValidationEnabled(false);
    return TaskContinuation.toBundle(localNetworkConnection.execute().body, "com.torlanix.extra.memberzone.shopvipinfo", VipShopInfo.class);
  }
}
