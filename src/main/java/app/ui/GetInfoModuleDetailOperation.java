/*
 * Fetches one info-module article by POSTing to a detail URL that ends with the article id. It
 * parses the JSON reply as a PhpInfomoduleList and returns its first feed entry as a Parcelable in
 * a Bundle. A reply that does not parse is turned into a RequestException.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpInfomoduleList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class GetInfoModuleDetailOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) throws RequestException {
        // The list stays empty, so the POST carries no form fields and the article id travels only
        // in the URL.
        ArrayList<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
        // The base URL and id are joined with nothing between them; for example, ".../detail/" and
        // "123" give ".../detail/123".
        String uri = request.getString("infoModuleDetailUrl") + request.getString("infoModuleDetailArticleId");
        final NetworkConnection connection = new NetworkConnection(context, uri);

        connection.setParameters(postParameters);
        connection.setMethod(NetworkConnection.Method.POST);

        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult connectionResult = connection.execute();

        Object object = TaskContinuation.fromJson(connectionResult.body, PhpInfomoduleList.class);

        if (object == null) {
            // A null parse result ends the operation with an exception rather than an empty
            // Bundle, so the caller sees it as a failed request.
            throw new RequestException(new SalePageException("Web API response: null"));
        } else {
            PhpInfomoduleList obj = (PhpInfomoduleList) object;
            Bundle bundle = new Bundle();

            // Only the first feed entry is returned. With no feed, or an empty one, the Bundle has
            // no entry, so readers must check for the key.
            if ((obj != null) && (obj.feed != null) && (obj.feed.size() > 0)) {
                bundle.putParcelable("com.torlanix.extra.php.infomodule.detail", obj.feed.get(0));
            }

            return bundle;
        }
    }
}
