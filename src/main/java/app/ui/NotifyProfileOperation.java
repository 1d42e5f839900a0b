/*
 * Posts the consumer GUID taken from the request to the app push-profile endpoint. It then hands
 * the raw response body to TaskContinuation.toBundle, together with the notifyProfileGet key and
 * the NotifyProfileReturnCode class. It runs as a DataDroid request-service operation, so execute
 * receives the request that carries the GUID extra.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class NotifyProfileOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        /** 指定消費者識別ID 之推播訊息狀態設定 */
        ArrayList<BasicNameValuePair> basicNameValuePairs = new ArrayList<BasicNameValuePair>();
        basicNameValuePairs.add(new BasicNameValuePair("GUID", request.getString("com.torlanix.extra.guid")));

        /** 推播記錄 */
        NetworkConnection pushProfileNetworkConnection =
                new NetworkConnection(context, AppConfig.getAllAppPushProfileDataUrl());
        // The GUID pair is the only parameter sent with this POST.
        pushProfileNetworkConnection.setParameters(basicNameValuePairs);
        pushProfileNetworkConnection.setMethod(NetworkConnection.Method.POST);
        String pushProfileBody = pushProfileNetworkConnection.execute().body;
        AppConfig.getConfig();
        return TaskContinuation.toBundle(pushProfileBody, "com.torlanix.extra.notifyProfileGet", NotifyProfileReturnCode.class);
    }

}
