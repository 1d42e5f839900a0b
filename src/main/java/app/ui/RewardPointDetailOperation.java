/*
 * Fetches one reward point's detail with a GET call: the id from the request's extra becomes the
 * RewardPointId parameter, and the response body is converted into a Bundle under the detail extra
 * key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.reward.RewardPointDetailRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class RewardPointDetailOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("RewardPointId", request.getString("com.torlanix.extra.reward.pointId")));

        NetworkConnection connection = new NetworkConnection(context, AppConfig.getRewardPointDetailUrl());
        connection.setMethod(NetworkConnection.Method.GET);
        connection.setParameters(params);
        // Blocks until the call returns; the body then goes straight to conversion, with
        // RewardPointDetailRoot as the model class.
        NetworkConnection.ConnectionResult result = connection.execute();

        return TaskContinuation.toBundle(result.body, "com.torlanix.extra.getrewardpoint.detail", RewardPointDetailRoot.class);
    }
}
