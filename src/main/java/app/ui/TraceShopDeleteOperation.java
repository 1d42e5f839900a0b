/*
 * Background operation that POSTs a shopId form parameter to the trace-shop delete URL. It returns
 * a Bundle holding whether the delete succeeded, judged only from the text of the response body.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class TraceShopDeleteOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(final Context context, final Request request) {

        String getTraceShopUrl = AppConfig.getTraceShopDeleteItemUrl();

        final ArrayList<BasicNameValuePair> parameters = new ArrayList<>();
        // A request without the shop id key sends a null value for shopId.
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

        boolean deleteResult = false;

        // The body must match in full: "" or whitespace alone count as success, and so does an
        // empty body, while a body like "false" fails.
        if (resultstring.matches("(\"\")*(\\s*)")) {
            deleteResult = true;
        }

        // Prepare the returned Bundle
        final Bundle bundle = new Bundle();
        // The result uses its own key, separate from the add operation's key, so a caller handling
        // both can tell them apart.
        bundle.putBoolean("com.torlanix.extra.traceShopDel", deleteResult);
        return bundle;
    }

}
