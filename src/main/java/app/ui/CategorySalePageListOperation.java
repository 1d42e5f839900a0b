package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.category.SalePageList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class CategorySalePageListOperation
        implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context paramContext, Request paramRequest)
    {
        ArrayList<BasicNameValuePair> localArrayList = new ArrayList<>();
        localArrayList.add(new BasicNameValuePair("cid", paramRequest.getString("com.torlanix.extra.categoryId")));
        localArrayList.add(new BasicNameValuePair("maxCount", paramRequest.getString("com.torlanix.extra.maxCount")));
        localArrayList.add(new BasicNameValuePair("orderby", paramRequest.getString("com.torlanix.extra.orderBy")));
        localArrayList.add(new BasicNameValuePair("src", "app"));
        localArrayList.add(new BasicNameValuePair("startIndex", paramRequest.getString("com.torlanix.extra.startIndex")));
        NetworkConnection connection = new NetworkConnection(paramContext, AppConfig.getSalePageByCategoryUrl());
        connection.setParameters(localArrayList);
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.salePageList", SalePageList.class);
    }
}
