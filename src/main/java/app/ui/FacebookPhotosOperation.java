/*
 * Service operation that requests a Graph API picture for the "fb.id" extra, using "fb.token" as
 * the access token. TaskContinuation.toBundle turns the response body into an FBPhotos entry under
 * the photos key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.fanpage.FBPhotos;

public final class FacebookPhotosOperation
  implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request paramRequest)
  {
    // Both extras are inserted into the URL as given. A null extra becomes the text "null".
    String str = String.format("https://graph.facebook.com/%s/picture?access_token=%s", new Object[] { paramRequest.getString("fb.id"), paramRequest.getString("fb.token") });
    NetworkConnection networkConnection = new NetworkConnection(context, str);
    networkConnection.setMethod(NetworkConnection.Method.GET);
    if (!AppConfig.getConfig().sslValidationEnabled)
      networkConnection.setSslValidationEnabled(false);
    return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.fb.photos", FBPhotos.class);
  }
}
