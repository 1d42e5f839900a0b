/*
 * Fetches one page of sale pages for a category as a DataDroid service operation. It copies the
 * category id, max count, ordering and start index from the request into HTTP parameters, adds a
 * fixed source value, and calls the sale-page-by-category URL from AppConfig. The response body is
 * then parsed into a SalePageList and returned in a result bundle.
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

public final class CategorySalePageListOperation
        implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
    {
        // All four request values are read as strings and passed on unchanged, so the caller's
        // request must already hold them in the form the server expects.
        ArrayList<BasicNameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new BasicNameValuePair("cid", request.getString("com.torlanix.extra.categoryId")));
        arrayList.add(new BasicNameValuePair("maxCount", request.getString("com.torlanix.extra.maxCount")));
        arrayList.add(new BasicNameValuePair("orderby", request.getString("com.torlanix.extra.orderBy")));
        arrayList.add(new BasicNameValuePair("src", "app"));
        arrayList.add(new BasicNameValuePair("startIndex", request.getString("com.torlanix.extra.startIndex")));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getSalePageByCategoryUrl());
        connection.setParameters(arrayList);
        // SSL validation is switched off only when the app config flag is false; otherwise the
        // connection keeps its default validation.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        // TaskContinuation.toBundle parses the body into a SalePageList and stores it under the
        // sale-page-list extra key, where the requester reads it from the result bundle.
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.salePageList", SalePageList.class);
    }
}
