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
    public final Bundle execute(Context paramContext, Request paramRequest)
    {
        NetworkConnection connection = new NetworkConnection(paramContext, AppConfig.getBindingShopLocationVipMemberUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        HashMap<String, String> localHashMap = new HashMap<>();
        localHashMap.put("Content-Type", "application/json");
        connection.setHeaderList(localHashMap);
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        VipMemberPostData postData = (VipMemberPostData)paramRequest.getParcelable("com.torlanix.extra.gson.data");
        connection.setPostText(AppConfig.gson.toJson(postData));
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
