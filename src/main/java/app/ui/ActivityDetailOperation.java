/*
 * Fetches one activity's detail. It builds a GET request to the activity detail URL, with the
 * activity id added as a path segment and the shop id sent as a parameter. It then hands the
 * response body to TaskContinuation.toBundle to fill the result Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.activity.ActivityDetail;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ActivityDetailOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.activity.shopid")));
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getActivityDetailUrl() + "/" + request.getString("com.torlanix.extra.activity.activityid"));
        connection.setMethod(NetworkConnection.Method.GET);
        connection.setParameters(arrayList);
        // SSL validation is switched off only when the app config disables it; otherwise the
        // connection keeps its own default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        // The body is handed over with ActivityDetail as the target type, under the
        // getactivity.detail key that callers read.
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.getactivity.detail", ActivityDetail.class);
    }
}
