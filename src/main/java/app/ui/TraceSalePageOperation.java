/*
 * Posts a sale page's id and shop id to the trace-insert URL and returns a bundle holding an add
 * flag, the item and its sale page id.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apirequest.SalePageItemValues;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class TraceSalePageOperation
        implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        // The request must carry the item under this key.
        SalePageItemValues salePageItem = (SalePageItemValues) request.getParcelable("com.torlanix.extra.salePageItem");
        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("salePageId", salePageItem.salePageId));
        parameters.add(new BasicNameValuePair("shopId", salePageItem.shopId));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getTraceSalePageInsertItemUrl());
        connection.setParameters(parameters);
        connection.setMethod(NetworkConnection.Method.POST);
        // SSL validation is switched off only when the app config asks; otherwise the connection
        // default stays.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        String body = connection.execute().body;
        // The whole body must match: an empty body, whitespace only, or repeated "" pairs followed
        // by whitespace give true, so "" followed by a newline is true while any other text is
        // false.
        boolean add_status = body.matches("(\"\")*(\\s*)");
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.extra.traceSalePageAdd", add_status);
        bundle.putParcelable("com.torlanix.extra.traceSalePageItem", salePageItem);
        bundle.putString("com.torlanix.extra.traceSalePageId", salePageItem.salePageId);
        return bundle;
    }
}
