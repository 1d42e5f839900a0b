/*
 * Background request operation that fetches a shop's introduction. It sends the shop id as the
 * shopid parameter to a fixed URL and returns the response body, parsed into ShopIntroduction, in
 * a Bundle under the shopIntroduction extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ShopIntroductionOperation
    implements RequestService.Operation
{

    public final Bundle execute(Context context, Request request)
    {
        ArrayList arraylist = new ArrayList();
        // Unlike the category request, the id goes in the parameter list rather than in the URL
        // path.
        arraylist.add(new BasicNameValuePair("shopid", request.getString("com.torlanix.extra.shopId")));
        NetworkConnection networkconnection = new NetworkConnection(context, AppConfig.getShopIntroductionUrl());
        networkconnection.setParameters(arraylist);
        if(!AppConfig.getConfig().sslValidationEnabled)
        {
            networkconnection.setSslValidationEnabled(false);
        }
        return TaskContinuation.toBundle(networkconnection.execute().body, "com.torlanix.extra.shopIntroduction", ShopIntroduction.class);
    }
}
