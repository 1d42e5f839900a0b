/*
 * Service operation that posts a phone number and password from request extras as form fields to
 * the register URL. It then converts the response body to a String and returns it in a new Bundle
 * under one key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class PhoneRegisterOperation implements RequestService.Operation {
  @Override
  public final Bundle execute(Context context, Request request) {
    ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<>();
    nameValuePairs.add(new BasicNameValuePair("cellPhone",
        request.getString("com.torlanix.extra.cellPhone")));
    nameValuePairs.add(new BasicNameValuePair("pwd",
        request.getString("com.torlanix.extra.password")));

    // Unlike GuidRegisterOperation, the parameters are set before the method; both are applied
    // before execute, so the order makes no difference here.
    NetworkConnection connection = new NetworkConnection(context, AppConfig.getRegisterUrl());
    connection.setParameters(nameValuePairs);
    connection.setMethod(NetworkConnection.Method.POST);

    String line = connection.execute().body;
    // The body goes through TaskContinuation.fromJson with String.class rather than being stored
    // raw, so the stored value is whatever that conversion yields.
    String returnCode = TaskContinuation.fromJson(line, String.class);

    Bundle bundle = new Bundle();
    bundle.putString("com.torlanix.extra.register91", returnCode);

    return bundle;
  }

}
