/*
 * Fetches the layout templates for one home-screen ad code and shop. It sends adCode (prefixed
 * with MobileHome_) and shopId as request parameters, reads the body as a LayoutTemplateData list
 * through TaskContinuation.toBundleList, then copies the group name, the unprefixed ad code and
 * the short template parcelable from the request into the result bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class LayoutTemplateOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {

        String adCode = request.getString("com.torlanix.extra.adCode");
        ArrayList params = new ArrayList();
        // The same MobileHome_ prefix that HomeLayoutFilter matches template codes against.
        String mobileHomeAdCode = "MobileHome_" + adCode;
        params.add(new BasicNameValuePair("adCode", mobileHomeAdCode));
        String shopId = request.getString("com.torlanix.extra.shopId");
        params.add(new BasicNameValuePair("shopId", shopId));

        NetworkConnection connection = new NetworkConnection(context, AppConfig.getLayoutTemplateDataUrl());
        connection.setParameters(params);

        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();
        String responseBody = connectionResult.body;

        // A TypeToken subclass is needed because a class literal cannot carry the list's element
        // type.
        Type type = new LayoutTemplateDataTypeToken(this).getType();
        Bundle bundle = TaskContinuation.toBundleList(responseBody, "com.torlanix.extra.layoutTemplateData", type);

        // Request values are echoed into the result so whoever handles it receives them alongside
        // the parsed list; the ad code is stored without its prefix.
        String groupName = request.getString("com.torlanix.extra.groupName");
        bundle.putString("com.torlanix.extra.groupName", groupName);
        bundle.putString("com.torlanix.extra.layoutTemplateDataAdCode", adCode);
        bundle.putParcelable("com.torlanix.extra.shortLayoutTemplate", request.getParcelable("com.torlanix.extra.shortLayoutTemplate"));

        return bundle;
    }
}
