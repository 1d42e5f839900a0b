/*
 * Marks a coupon as used by POSTing the request's lat and lon to the use-coupon URL with the
 * coupon id appended. It runs as a DataDroid RequestService operation on the request's extras, and
 * TaskContinuation.toBundle turns the response body into a Bundle holding a PhpCouponUseStatus
 * under the coupon-use key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponUseStatus;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class CouponUseOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
    {
        // Set the post parameter.
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("lat", request.getString("lat")));
        params.add(new BasicNameValuePair("lon", request.getString("lon")));

        // The id is appended with no separator, so the base URL must already end with any slash it
        // needs.
        String url = AppConfig.getUseCouponUrl() + request.getString("com.torlanix.data.operation.coupon.use.couponId");

        NetworkConnection networkConnection = new NetworkConnection(context, url);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        // Validation is turned off only when the config disables it; otherwise the connection
        // keeps its default.
        if (!AppConfig.getConfig().sslValidationEnabled)
        {
            networkConnection.setSslValidationEnabled(false);
        }

        // Set the parameters in the request.
        networkConnection.setParameters(params);

        // Connect to the server and convert the response body into a bundle.
        return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.php.coupon.use", PhpCouponUseStatus.class);
    }
}
