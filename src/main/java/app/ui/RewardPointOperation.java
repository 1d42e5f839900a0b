package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.reward.MemberRewardPointRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches a member's reward points: the request's pointId is sent as the RewardPointId parameter
 * in a GET to the member reward point URL, and the response body is converted by
 * TaskContinuation.toBundle into a MemberRewardPointRoot stored under the totalpoint key.
 */
public final class RewardPointOperation implements RequestService.Operation {

    @Override
    public Bundle execute(final Context context, final Request request) {
       ArrayList<BasicNameValuePair> orderParameter = new ArrayList<BasicNameValuePair>();
       // If the request has no pointId, the pair carries a null value.
       orderParameter.add(new BasicNameValuePair("RewardPointId", request.getString("com.torlanix.extra.reward.pointId")));

        final NetworkConnection connection = new NetworkConnection(context, AppConfig.getMemberRewardPointUrl());
        connection.setMethod(NetworkConnection.Method.GET);
        connection.setParameters(orderParameter);
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        final NetworkConnection.ConnectionResult connResponse = connection.execute();
        String webResponse = connResponse.body;
        // Parsing and Bundle packing both happen in toBundle, so this method adds no null check of
        // its own.
        return TaskContinuation.toBundle(webResponse, "com.torlanix.extra.getrewardpoint.member.totalpoint", MemberRewardPointRoot.class);
    }
}
