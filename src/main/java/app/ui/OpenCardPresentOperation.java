/*
 * Asks the server for the non-VIP open-card present status as a DataDroid request operation. It
 * POSTs the app version and shop id taken from the request to the configured status URL, then
 * returns the response body parsed as PresentStatus inside a Bundle under the open-card present
 * key. The network call runs synchronously within execute.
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

public final class OpenCardPresentOperation implements RequestService.Operation{

    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // These extra keys differ from the shop-id key other operations read, so whoever builds
        // the request must use exactly these keys.
        params.add(new BasicNameValuePair("appVer", request.getString("com.torlanix.extra.nonvip.opencard.appVersionName")));
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.nonvip.opencard.shopid")));

        NetworkConnection connection = new NetworkConnection(context, AppConfig.getNonVipOpenCardPresentStatusUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(params);
        // SSL validation is disabled only when the config flag says so, as in the other
        // operations.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = connection.execute();
        AppConfig.getConfig();
        // toBundle parses the body as PresentStatus and stores it under this key, so the receiver
        // must read it back with the same key.
        return TaskContinuation.toBundle(result.body, "com.torlanix.extra.membercard.nonvip.opencard.present", PresentStatus.class);
    }
}
