/*
 * Posts a VIP member's binding to a shop location as JSON and turns the reply into a result
 * bundle. The request's VipMemberPostData is serialized with the shared Gson and sent by POST with
 * a JSON content type. The response body is then parsed by TaskContinuation.toBundle into a
 * ReturnCode stored under the returnCode extra key.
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

public final class BindLocationVipMemberOperation
        implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
    {
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getBindingShopLocationVipMemberUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Content-Type", "application/json");
        connection.setHeaderList(hashMap);
        // SSL validation is turned off only when the app config disables it; otherwise the
        // connection keeps its default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        // The request must carry the post data under this key, and a parcelable of another type
        // makes the cast throw.
        VipMemberPostData postData = (VipMemberPostData)request.getParcelable("com.torlanix.extra.gson.data");
        connection.setPostText(AppConfig.gson.toJson(postData));
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
