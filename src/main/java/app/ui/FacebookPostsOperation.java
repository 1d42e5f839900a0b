/*
 * Service operation that fetches Graph API posts for the "fb.id" extra, using "fb.token" as the
 * access token. TaskContinuation.toBundle turns the response body into an FBContainer entry under
 * the fb data key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.fanpage.FBContainer;

public final class FacebookPostsOperation
  implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request request)
  {
    // Both extras are inserted into the URL as given. A null extra becomes the text "null".
    String str = String.format("https://graph.facebook.com/%s/posts?access_token=%s", new Object[] { request.getString("fb.id"), request.getString("fb.token") });
    NetworkConnection networkConnection = new NetworkConnection(context, str);
    networkConnection.setMethod(NetworkConnection.Method.GET);
    if (!AppConfig.getConfig().sslValidationEnabled)
      networkConnection.setSslValidationEnabled(false);
    return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.fb.data", FBContainer.class);
  }
}
