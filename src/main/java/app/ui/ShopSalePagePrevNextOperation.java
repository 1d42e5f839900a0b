/*
 * Sends the product id, item number and sort order from the Request extras as POST form fields,
 * and adds the category id only when the request has one. The response body becomes a
 * SalePagePrevNextList inside the returned Bundle. execute waits on connection.execute() for the
 * body before it builds that Bundle, so the whole round trip happens inside this one call.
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

/**
 * Asks which sale pages come before and after a product under the given sort order.
 */
public final class ShopSalePagePrevNextOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        // The three fixed fields are always sent, in this order, and the optional "cid" comes
        // last.
        ArrayList<BasicNameValuePair> listValuePair = new ArrayList<BasicNameValuePair>();
        listValuePair.add(new BasicNameValuePair("id", request.getString("com.torlanix.extra.productId")));
        listValuePair.add(new BasicNameValuePair("number", request.getString("com.torlanix.extra.number")));
        listValuePair.add(new BasicNameValuePair("orderby", request.getString("com.torlanix.extra.orderBy")));
        // The category filter is added only when the request carries one; otherwise "cid" is left
        // out rather than sent empty.
        if(request.contains("com.torlanix.extra.categoryId")) {
            listValuePair.add(new BasicNameValuePair("cid", request.getString("com.torlanix.extra.categoryId")));
        }

        NetworkConnection connection = new NetworkConnection(context, AppConfig.getShopPrevAndNextSalePageIdUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(listValuePair);
        // SSL validation is switched off only when the app config says so; otherwise the
        // connection keeps its default checking.
        if(!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        // Result bundle key is "com.torlanix.extra.salePagePreNextList".
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.salePagePreNextList", SalePagePrevNextList.class);
    }
}
