/*
 * A datadroid operation that sends the shop id, member id, binding flag and app version name, all
 * read from the Request's extras, to the VIP member item URL. It then passes the reply body to
 * TaskContinuation.toBundle with the memberzone.memberitem key and the VipMemberItemData class.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.VipMemberItemData;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class VipMemberItemOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        // Unlike the POST operations, no setMethod call is made, so the connection uses
        // NetworkConnection's default method.
        NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getVipMemberItemUrl());
        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        parameters.add(new BasicNameValuePair("memberId", request.getString("com.torlanix.extra.member.id")));
        // The binding flag is read as a string extra and sent as that text, not as a boolean.
        parameters.add(new BasicNameValuePair("isBinding", request.getString("com.torlanix.extra.isbinding")));
        parameters.add(new BasicNameValuePair("appVer", request.getString("com.torlanix.extra.appVersionName")));
        networkConnection.setParameters(parameters);
        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        // The body goes straight to toBundle with no check of the connection result.
        return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.memberzone.memberitem", VipMemberItemData.class);
    }
}
