/*
 * Request-service operation that sends a notify registration. It builds a NotifyRegister from the
 * request's udid, shop id and token and serializes it to JSON with Gson. It then encrypts and
 * signs the JSON through the configured service options and POSTs the result to the app-register
 * URL. The response body is parsed as a ReturnCode into the result Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.aes.CipherData;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyRegister;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class NotifyRegisterOperation implements RequestService.Operation {
    public NotifyRegisterOperation() {
    }

    @Override
    public final Bundle execute(Context context, Request request) {
        NotifyRegister register = new NotifyRegister();
        register.UDID = request.getString("com.torlanix.extra.udid");
        register.ShopID = request.getInt("com.torlanix.extra.shopId");
        // The platform field is always the literal Android; only the udid, shop id and token come
        // from the request.
        register.platformID = "Android";
        register.token = request.getString("com.torlanix.extra.token");
        String json = AppConfig.gson.toJson(register);
        CipherData cipherData = AppConfig.getConfig().serviceOptions.buildCipherData(json);
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getAppRegisterUrl());
        ArrayList<BasicNameValuePair> parameters = new ArrayList<>();
        // Only the cipher output is posted: the timestamp, ciphertext and signature produced by
        // buildCipherData. The plain JSON is never sent.
        parameters.add(new BasicNameValuePair("timestamp", cipherData.timestamp));
        parameters.add(new BasicNameValuePair("ciphertext", cipherData.encryptedData));
        parameters.add(new BasicNameValuePair("signature", cipherData.signature));
        connection.setParameters(parameters);
        connection.setMethod(NetworkConnection.Method.POST);
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        String body = connection.execute().body;
        return TaskContinuation.toBundle(body, "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
