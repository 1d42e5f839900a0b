/*
 * Fetches the shop's referee setting with a GET to the configured profile URL, sending the
 * request's shop id as shopid. It returns the Bundle that TaskContinuation.toBundle builds from
 * the body with LocationRefereeSetting.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.referee.LocationRefereeSetting;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * GET request for the shop's referee profile setting, returned under
 * "com.torlanix.extra.referee.setting".
 */
public final class RefereeLocationSettingOperation implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request request)
  {
    ArrayList<BasicNameValuePair> params = new ArrayList<>();
    // The parameter matches the referee location list operation; only the URL, the result key and
    // the model class differ.
    params.add(new BasicNameValuePair("shopid", request.getString("com.torlanix.extra.shopId")));
    String url = AppConfig.getAppRefereeProfileUrl();
    NetworkConnection networkConnection = new NetworkConnection(context, url);
    networkConnection.setParameters(params);
    networkConnection.setMethod(NetworkConnection.Method.GET);
    return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.referee.setting",
        LocationRefereeSetting.class);
  }
}
