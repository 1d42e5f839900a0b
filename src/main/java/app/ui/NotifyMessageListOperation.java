package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the shop id and paging values and returns the notification messages under
 * "com.torlanix.extra.notifyMessageList".
 */
public final class NotifyMessageListOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // All three values are read with getString, so the paging numbers must be put into the
        // request as strings.
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        params.add(new BasicNameValuePair("startIndex", request.getString("com.torlanix.extra.startIndex")));
        params.add(new BasicNameValuePair("maxCount", request.getString("com.torlanix.extra.maxCount")));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getNotificationListUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        // The parameters go out as POST form values, not in the URL as in MemberOperation.
        connection.setParameters(params);
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = connection.execute();
        // A type token is needed because a generic list type cannot be passed as a Class.
        return TaskContinuation.toBundleList(result.body, "com.torlanix.extra.notifyMessageList", new NotifyMessageListToken(this).getType());
    }
}
