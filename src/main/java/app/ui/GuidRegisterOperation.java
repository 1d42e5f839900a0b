/*
 * Service operation that reads three values from request extras, posts them as form fields to a
 * configured URL and turns the response body into a result Bundle. It blocks on the network call
 * and does no checks of its own.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class GuidRegisterOperation implements RequestService.Operation {
  @Override
  public final Bundle execute(Context context, Request request) {
    ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<>();
    // Extras are copied as they are; the order of the pairs has no effect beyond the order of the
    // form fields.
    nameValuePairs.add(new BasicNameValuePair("guid", request.getString("com.torlanix.extra.guid")));
    nameValuePairs.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
    nameValuePairs.add(new BasicNameValuePair("name", request.getString("com.torlanix.extra.name")));

    NetworkConnection connection = new NetworkConnection(context, AppConfig.getAppRefereeInsertItemUrl());
    connection.setMethod(NetworkConnection.Method.POST);
    connection.setParameters(nameValuePairs);

    // The raw body, the key under which the result is stored and the ReturnCode type all go to
    // TaskContinuation.toBundle, which builds the returned Bundle.
    String body = connection.execute().body;
    return TaskContinuation.toBundle(body, "com.torlanix.extra.returnCode", ReturnCode.class);
  }

}
