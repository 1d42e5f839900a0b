/*
 * Asks the server for the birthday present status. It reads the app version name and shop id from
 * the request and posts them as form parameters to the status URL. The response body is parsed
 * into a PresentStatus and returned in a bundle under the membership card extra key.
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

public final class BirthdayPresentRequest implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("appVer", request.getString("com.torlanix.extra.birthday.present.appVersionName")));
        parameters.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.birthday.present.shopid")));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getBirthdayPresentStatusUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(parameters);
        // Certificate checking is switched off for this connection only when the app config
        // disables it; otherwise the connection keeps its default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = connection.execute();
        AppConfig.getConfig();
        return TaskContinuation.toBundle(result.body, "com.torlanix.extra.membercard.birthday.present", PresentStatus.class);
    }
}
