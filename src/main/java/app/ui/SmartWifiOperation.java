/*
 * Request service operation that checks a Smart WiFi binding. It copies shop, device, network and
 * token values from the request into a SmartWifiModel, fixes PlatformID to Android, and serializes
 * the model to JSON with the shared Gson. The configured service options turn that JSON into a
 * timestamp, cipher text and signature. Those three are sent as POST form parameters, and the
 * response body is converted into a ReturnCode stored under a fixed Bundle key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.aes.CipherData;
import com.torlanix.data.model.apirequest.SmartWifiModel;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SmartWifiOperation
        implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
    {
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getSmartWiFiCheckBindingUrl());
        SmartWifiModel model = new SmartWifiModel();
        // Each field is read under its own request key, and these key names must match the ones
        // the request was built with.
        model.ShopID = request.getString("com.torlanix.extra.shoid");
        model.DeviceMAC = request.getString("com.torlanix.extra.mac");
        model.GUID = request.getString("com.torlanix.extra.guid");
        model.UDID = request.getString("com.torlanix.extra.udid");
        model.token = request.getString("com.torlanix.extra.token");
        model.DeviceIP = request.getString("com.torlanix.extra.ip");
        model.apMAC = request.getString("com.torlanix.extra.apmac");
        model.PlatformID = "Android";
        String json = AppConfig.gson.toJson(model);
        CipherData cipherData = AppConfig.getConfig().serviceOptions.buildCipherData(json);
        // Only the timestamp, cipher text and signature are sent; the plain JSON never goes into
        // the parameters.
        ArrayList<BasicNameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new BasicNameValuePair("timeStamp", cipherData.timestamp));
        arrayList.add(new BasicNameValuePair("cipherText", cipherData.encryptedData));
        arrayList.add(new BasicNameValuePair("signature", cipherData.signature));
        connection.setParameters(arrayList);
        connection.setMethod(NetworkConnection.Method.POST);
        // Certificate validation is turned off only when the config flag is false.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
