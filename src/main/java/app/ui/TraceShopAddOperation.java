/*
 * Background operation that POSTs a shopId form parameter to the trace-shop insert URL. It returns
 * a Bundle holding whether the add succeeded, judged only from the text of the response body.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class TraceShopAddOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(final Context context, final Request request) {

        String getTraceShopUrl = AppConfig.getTraceShopInsertItemUrl();

        // The shop id travels as a form parameter rather than in the URL.
        final ArrayList<BasicNameValuePair> parameters = new ArrayList<>();
        BasicNameValuePair shopIdValuePair = new BasicNameValuePair(
                "shopId", request.getString("com.torlanix.extra.shopId")
        );
        parameters.add(shopIdValuePair);

        NetworkConnection getTraceShopConnection = new NetworkConnection(context, getTraceShopUrl);
        getTraceShopConnection.setParameters(parameters);
        getTraceShopConnection.setMethod(NetworkConnection.Method.POST);

        // SSL checking follows the global config flag; when the flag is on, the connection's own
        // setting is left unchanged.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            getTraceShopConnection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = getTraceShopConnection.execute();

        String resultstring = connectionResult.body;

        boolean addResult = false;

        // Success means the whole body is zero or more "" pairs followed only by whitespace: an
        // empty body, "" or "" with a trailing newline pass, while "1" or any message text fails.
        if (resultstring.matches("(\"\")*(\\s*)")) {
            addResult = true;
        }

        // Prepare the returned Bundle
        final Bundle bundle = new Bundle();
        // The caller reads only this boolean, so any response detail beyond pass or fail is
        // dropped.
        bundle.putBoolean("com.torlanix.extra.traceShopAdd", addResult);
        return bundle;
    }

}
