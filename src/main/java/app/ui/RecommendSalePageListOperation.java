/*
 * Service operation that sends a prepared text from the request extras as a raw POST body to the
 * recommended-list URL. It turns the response into a Bundle through TaskContinuation.toBundle with
 * a fixed key and result type.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;

import java.util.HashMap;

public final class RecommendSalePageListOperation implements RequestService.Operation {
  @Override
  public final Bundle execute(Context context, Request request) {
    NetworkConnection networkConnection = new NetworkConnection(context,
         AppConfig.getOfficialRecommendSalePageListUrl());
    // The body is passed through unchanged; this operation neither builds nor checks it.
    networkConnection.setPostText(request.getString("com.torlanix.extra.post.text"),
        NetworkConnection.Method.POST);

    // The JSON content type is set by hand because the body is raw text, not the form pairs used
    // by the other operations.
    HashMap<String, String> headers = new HashMap<>();
    headers.put("Content-Type", "application/json");
    networkConnection.setHeaderList(headers);

    String result = networkConnection.execute().body;
    return TaskContinuation.toBundle(result,
      "com.torlanix.extra.returnCode", RecommendSalePageListReturnCode.class);
  }
}
