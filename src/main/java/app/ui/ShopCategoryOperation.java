/*
 * Background request operation that fetches a shop's category list. It appends the request's shop
 * id to the category URL, parses the response body into ShopCategoryList, and returns it in a
 * Bundle under the shopCategoryList extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.category.ShopCategoryList;

import java.util.ArrayList;

public final class ShopCategoryOperation
    implements RequestService.Operation
{

    public final Bundle execute(Context context, Request request)
    {
        ArrayList arraylist = new ArrayList();
        NetworkConnection networkconnection = new NetworkConnection(context, (new StringBuilder()).append(AppConfig.getShopCategoryListUrl()).append(request.getString("com.torlanix.extra.shopId")).toString());
        // No query parameters are sent; the shop id travels only in the URL path.
        networkconnection.setParameters(arraylist);
        if(!AppConfig.getConfig().sslValidationEnabled)
        {
            networkconnection.setSslValidationEnabled(false);
        }
        return TaskContinuation.toBundle(networkconnection.execute().body, "com.torlanix.extra.shopCategoryList", ShopCategoryList.class);
    }
}
