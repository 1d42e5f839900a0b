/*
 * Network operation that fetches the info-module video list for one shop. It overrides three hooks
 * of BaseNetworkOperation. buildParameters turns the request's shopId into a single form pair,
 * executeRequest sends those pairs to the video list URL through createConnection, and parseResult
 * turns the response body into a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.videolist.InfomoduleGetVideoListModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class InfomoduleVideoListOperation extends BaseNetworkOperation {
    @Override
    protected final ArrayList<BasicNameValuePair> buildParameters(Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        // The request key is plain "shopId", with no "com.torlanix.extra." prefix.
        params.add(new BasicNameValuePair("shopId", request.getString("shopId")));
        return params;
    }

    @Override
    protected final NetworkConnection.ConnectionResult executeRequest(Context context, ArrayList<BasicNameValuePair> params) {
        // The HTTP method and SSL settings come from createConnection rather than being set here,
        // unlike the other operations.
        return createConnection(context, AppConfig.getInfoModuleVideoListUrl(), params).execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionResult) {
        // Parsed into InfomoduleGetVideoListModel and stored under
        // "com.torlanix.extra.infomodule.videolist".
        return TaskContinuation.toBundle(connectionResult.body,
                "com.torlanix.extra.infomodule.videolist", InfomoduleGetVideoListModel.class);
    }
}
