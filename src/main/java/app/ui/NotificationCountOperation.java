/*
 * Fetches a shop's unread notification count as a DataDroid request operation. It reads the shop
 * id from the request, POSTs it to the configured notification-count URL, parses the response body
 * as a JSON integer and returns it in a Bundle. execute runs the network call synchronously before
 * returning.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the shop id and returns the unread notification count under
 * "com.torlanix.extra.notifyMessageCount".
 */
public final class NotificationCountOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getNotificationCountUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(params);
        // SSL validation is turned off only when the config flag is false; otherwise the
        // connection keeps its default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = connection.execute();
        // The parsed Integer is unboxed, so a body that parses to null fails with
        // NullPointerException instead of giving a count.
        int notificationCount = TaskContinuation.fromJson(result.body, Integer.class);
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.extra.notifyMessageCount", notificationCount);
        return bundle;
    }
}
