/*
 * Fetches the editor pick list for one shop as a DataDroid request operation. The shop id from the
 * request is sent as a GET parameter, and the response body is read as text. TaskContinuation
 * turns that text into a Bundle under the recommendation extra key, and that Bundle is returned as
 * the request's result.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.infomodule.InfoModuleRecommandation;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class InfoModuleRecommendationOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
    {
        String shopId = request.getString("com.torlanix.extra.shopId");

        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("shopId", shopId));

        NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getEditorPickListUrl());
        networkConnection.setMethod(NetworkConnection.Method.GET);
        networkConnection.setParameters(parameters);
        // SSL validation is switched off only when the app config disables it; otherwise the
        // connection's default is left unchanged.
        if (!AppConfig.getConfig().sslValidationEnabled)
        {
            networkConnection.setSslValidationEnabled(false);
        }
        String responseString = networkConnection.execute().body;

        Bundle result = TaskContinuation.toBundle(responseString, "com.torlanix.extra.infomodule.recommandation", InfoModuleRecommandation.class);
        return result;
    }
}
