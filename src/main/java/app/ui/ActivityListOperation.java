/*
 * Runs a DataDroid request operation that fetches one shop's activity list. It reads the shop id
 * from the request and sends it as the shopId parameter to the configured activity list URL. The
 * response body then goes to TaskContinuation.toBundle with a result key and ActivityList.class.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.activity.ActivityList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ActivityListOperation
  implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request request)
  {
    String str = request.getString("com.torlanix.extra.activity.shopid");
    ArrayList<BasicNameValuePair> arrayList = new ArrayList<BasicNameValuePair>();
    arrayList.add(new BasicNameValuePair("shopId", str));
    
    NetworkConnection localConnection = new NetworkConnection(context, AppConfig.getActivityListUrl());
    // GET is set explicitly here, whereas HomeLayoutListOperation leaves the connection's method
    // as it is.
    localConnection.setMethod(NetworkConnection.Method.GET);
    localConnection.setParameters(arrayList);
    if (!AppConfig.getConfig().sslValidationEnabled) {
      localConnection.setSslValidationEnabled(false);
    }
    return TaskContinuation.toBundle(localConnection.execute().body, "com.torlanix.extra.getactivity.list", ActivityList.class);
  }
}
