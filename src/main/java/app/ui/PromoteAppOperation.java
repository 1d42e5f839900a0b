/*
 * Background request operation that POSTs OSType=Android to the app promotion URL. It converts the
 * response body into a PromoteAppHomeList stored in the result Bundle; the incoming request's
 * values are not read.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.mallapp.PromoteAppHomeList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class PromoteAppOperation implements RequestService.Operation {

    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("OSType", "Android"));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getAppPromoteDataUrl());

        connection.setParameters(parameters);
        connection.setMethod(NetworkConnection.Method.POST);

        String body = connection.execute().body;

        // Parsing and the Bundle layout are left to TaskContinuation.toBundle, so callers read the
        // result under this exact key.
        return TaskContinuation.toBundle(body, "com.torlanix.extra.promoteAppHomeList", PromoteAppHomeList.class);
    }
}
