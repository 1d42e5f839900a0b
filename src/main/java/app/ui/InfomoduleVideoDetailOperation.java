/*
 * Fetches the detail of one info-module video by implementing the three hooks of
 * BaseNetworkOperation. buildParameters turns the request's videoId into one name/value pair, and
 * executeRequest sends those pairs to the configured video-detail URL. parseResult converts the
 * response body into an InfomoduleGetVideoDetailModel and stores it in a Bundle under the
 * video-detail extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.videodetail.InfomoduleGetVideoDetailModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class InfomoduleVideoDetailOperation extends BaseNetworkOperation
{

    @Override
    protected final ArrayList<BasicNameValuePair> buildParameters(Request request1)
    {
        ArrayList<BasicNameValuePair> arraylist = new ArrayList<BasicNameValuePair>();
        // The list holds exactly one pair, keyed "videoId", taken straight from the request.
        arraylist.add(new BasicNameValuePair("videoId", request1.getString("videoId")));
        return arraylist;
    }

    @Override
    protected final NetworkConnection.ConnectionResult executeRequest(Context context, ArrayList<BasicNameValuePair> arraylist)
    {
        // The connection comes from the base class's createConnection, so its settings apply here.
        return createConnection(context, AppConfig.getInfoModuleVideoDetailUrl(), arraylist).execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionresult)
    {
        return TaskContinuation.toBundle(connectionresult.body, "com.torlanix.extra.infomodule.videodetail", InfomoduleGetVideoDetailModel.class);
    }
}
