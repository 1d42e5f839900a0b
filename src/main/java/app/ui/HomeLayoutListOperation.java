/*
 * Runs a DataDroid request operation that loads one shop's home layout templates. The shop id from
 * the request is sent as the shopId parameter to the configured home layout URL.
 * TaskContinuation.toBundleList then receives the response body, the allHomeLayoutList key and the
 * type from LayoutTemplateListType.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class HomeLayoutListOperation
  implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request paramRequest)
  {
    String str = paramRequest.getString("com.torlanix.extra.shopId");
    ArrayList<BasicNameValuePair> arrayList = new ArrayList<BasicNameValuePair>();
    arrayList.add(new BasicNameValuePair("shopId", str));
    

    NetworkConnection localConnection = new NetworkConnection(context, AppConfig.getShopHomeLayoutTemplateDataUrl());
    // Unlike ActivityListOperation, no method is set here, so the connection keeps whatever
    // default it has.
    localConnection.setParameters(arrayList);
    if (!AppConfig.getConfig().sslValidationEnabled) {
      localConnection.setSslValidationEnabled(false);
    }
    return TaskContinuation.toBundleList(localConnection.execute().body, "com.torlanix.extra.allHomeLayoutList", new LayoutTemplateListType(this).getType());
  }
}
