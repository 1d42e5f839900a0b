/*
 * Request-service operation that POSTs the app version name and the shop id to the open-card
 * present-status URL. Both values are read from the request's opencard.present extras. The
 * response body is parsed as a PresentStatus and returned in a Bundle. SSL validation is switched
 * off on this connection only when the app config disables it; otherwise the connection keeps its
 * default.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.PresentStatus;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class MemberCardPresentOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> listValuePair = new ArrayList<BasicNameValuePair>();
        // The request key ends in appVersionName, but the value is sent under the form name
        // "appVer"; only the shop id keeps the name "shopId".
        listValuePair.add(new BasicNameValuePair("appVer", request.getString("com.torlanix.extra.opencard.present.appVersionName")));
        listValuePair.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.opencard.present.shopid")));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getOpenCardPresentStatusUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(listValuePair);
        // The check reads the config on every call, so a change to sslValidationEnabled applies to
        // the next request.
        if(!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();
        AppConfig.getConfig();
        // The result goes in under "com.torlanix.extra.membercard.opencard.present".
        return TaskContinuation.toBundle(connectionResult.body, "com.torlanix.extra.membercard.opencard.present", PresentStatus.class);
    }
}
