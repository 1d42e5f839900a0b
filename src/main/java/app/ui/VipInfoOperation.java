/*
 * Fetches VIP member data for a shop as a RequestService operation. It opens a NetworkConnection
 * to the URL from AppConfig.getVipInfoUrl and sends the shop id and binding flag read from the
 * Request as parameters. It then passes the response body, the vipinfo result key and
 * VipMemberDataRoot.class to TaskContinuation.toBundle and returns the Bundle it builds.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class VipInfoOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getVipInfoUrl());
        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        // The flag is sent as the literal string true or false.
        parameters.add(new BasicNameValuePair("isBinding", request.getBoolean("com.torlanix.extra.isbinding") ? "true" : "false"));
        networkConnection.setParameters(parameters);
        return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.memberzone.vipinfo", VipMemberDataRoot.class);
    }
}
