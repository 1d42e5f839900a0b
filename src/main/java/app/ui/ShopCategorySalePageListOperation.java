/*
 * Runs as a DataDroid request-service operation that fetches one page of sale pages for a shop
 * category. It copies the category id, page size, sort order and start index from the request's
 * string extras into name/value parameters and adds a fixed "src" marker. It then sends them to
 * the configured category URL and turns the response body into a SalePageList stored in the
 * returned bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.category.SalePageList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ShopCategorySalePageListOperation
    implements RequestService.Operation
{

    public final Bundle execute(Context context, Request request)
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add(new BasicNameValuePair("cid", request.getString("com.torlanix.extra.categoryId")));
        arraylist.add(new BasicNameValuePair("maxCount", request.getString("com.torlanix.extra.maxCount")));
        arraylist.add(new BasicNameValuePair("orderby", request.getString("com.torlanix.extra.orderBy")));
        arraylist.add(new BasicNameValuePair("src", "app"));
        arraylist.add(new BasicNameValuePair("startIndex", request.getString("com.torlanix.extra.startIndex")));
        NetworkConnection networkconnection = new NetworkConnection(context, AppConfig.getSalePageListByShopCategoryUrl());
        networkconnection.setParameters(arraylist);
        // SSL validation is switched off only when the app config disables it; otherwise the
        // connection keeps its default checking.
        if(!AppConfig.getConfig().sslValidationEnabled)
        {
            networkconnection.setSslValidationEnabled(false);
        }
        // The body is decoded as SalePageList and placed under the salePageList key, which is
        // where the result bundle's reader must look.
        return TaskContinuation.toBundle(networkconnection.execute().body, "com.torlanix.extra.salePageList", SalePageList.class);
    }
}
