/*
 * DataDroid RequestService operation that sends a VIP member registration to the server. execute
 * runs inside the request service and builds a POST NetworkConnection to the configured URL with a
 * JSON content type. It serializes the VipMemberPostData carried by the Request with the shared
 * Gson instance, and turns the response body into the result Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.memberzone.VipMemberPostData;

import java.util.HashMap;

public final class RegisterVipMemberOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        // Posts the VIP registration as JSON; the reply is parsed into a ReturnCode bundle.
        NetworkConnection networkConnection = new NetworkConnection(context,
                AppConfig.getRegisterVipMemberUrl());
        networkConnection.setMethod(NetworkConnection.Method.POST);

        HashMap<String, String> headerList = new HashMap<>();
        headerList.put("Content-Type", "application/json");

        networkConnection.setHeaderList(headerList);

        // SSL validation is turned off only when the app config says so; otherwise the library
        // default is kept.
        if (!AppConfig.getConfig().sslValidationEnabled)
            networkConnection.setSslValidationEnabled(false);

        // The request must carry the data under this key; if it is missing, Gson serializes null.
        VipMemberPostData postData = (VipMemberPostData) request.getParcelable("com.torlanix.extra.gson.data");
        networkConnection.setPostText(AppConfig.gson.toJson(postData));

        NetworkConnection.ConnectionResult execute = networkConnection.execute();
        // The body is parsed as a ReturnCode and stored under the returnCode extra, which is the
        // key callers read the outcome from.
        return TaskContinuation.toBundle(execute.body,
                "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
