/*
 * Posts to the previous-and-next sale-page URL the product id, number and orderby values from the
 * request, plus the category id only when the request carries one. The raw response body goes to
 * TaskContinuation.toBundle with the salePagePreNextList key and the SalePagePrevNextList class.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePagePrevNextList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SalePagePrevNextOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        final ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("id", request.getString("com.torlanix.extra.productId")));
        params.add(new BasicNameValuePair("number", request.getString("com.torlanix.extra.number")));
        params.add(new BasicNameValuePair("orderby", request.getString("com.torlanix.extra.orderBy")));
        // cid is sent only when the request contains the category extra, so a request without a
        // category sends no cid field at all rather than an empty one.
        if (request.contains("com.torlanix.extra.categoryId"))
            params.add(new BasicNameValuePair("cid", request.getString("com.torlanix.extra.categoryId")));
        final NetworkConnection networkConnection =
            new NetworkConnection(context, AppConfig.getPrevAndNextSalePageIdUrl());
        networkConnection.setMethod(NetworkConnection.Method.POST);
        networkConnection.setParameters(params);

        final String body = networkConnection.execute().body;
        return TaskContinuation.toBundle(body, "com.torlanix.extra.salePagePreNextList", SalePagePrevNextList.class);
    }
}
