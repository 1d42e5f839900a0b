/*
 * Requests album details through the base class's pipeline: the request's albumId becomes the only
 * query parameter, the call goes to the configured album detail URL, and the response body is
 * turned into a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.albumdetail.InfomoduleGetAlbumDetailModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class AlbumDetailOperation extends BaseNetworkOperation
{
    @Override
    protected final ArrayList<BasicNameValuePair> buildParameters(Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("albumId", request.getString("albumId")));
        return params;
    }

    @Override
    protected final NetworkConnection.ConnectionResult executeRequest(Context context, ArrayList<BasicNameValuePair> params) {
        NetworkConnection connection = createConnection(context, AppConfig.getInfoModuleAlbumDetailUrl(), params);
        return connection.execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult result) {
        // The body is handed to TaskContinuation.toBundle with the albumdetail extra key and the
        // model class; readers of the result use that same key.
        return TaskContinuation.toBundle(result.body, "com.torlanix.extra.infomodule.albumdetail", InfomoduleGetAlbumDetailModel.class);
    }
}
