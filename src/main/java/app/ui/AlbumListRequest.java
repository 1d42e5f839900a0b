/*
 * Network operation that loads a shop's album list. buildParameters copies the request's shopId
 * into a single form parameter. executeRequest sends that list to the album list URL through the
 * base class's connection. parseResult reads the response body into an InfomoduleGetAlbumListModel
 * and returns it in a bundle under the album list extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.albumlist.InfomoduleGetAlbumListModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class AlbumListRequest extends BaseNetworkOperation {
    @Override
    protected final ArrayList<BasicNameValuePair> buildParameters(Request request) {
        ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("shopId", request.getString("shopId")));
        return nameValuePairs;
    }

    @Override
    protected final NetworkConnection.ConnectionResult executeRequest(Context context, ArrayList<BasicNameValuePair> arrayList) {
        return createConnection(context, AppConfig.getInfoModuleAlbumListUrl(), arrayList).execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionResult) {
        return TaskContinuation.toBundle(connectionResult.body, "com.torlanix.extra.infomodule.albumlist", InfomoduleGetAlbumListModel.class);
    }
}
