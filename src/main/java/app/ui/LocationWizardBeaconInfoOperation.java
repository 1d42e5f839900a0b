package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts one beacon sighting with its location, member and coupon data; the result is returned
 * under the key "com.torlanix.extra.locationwizard_beaconInfo".
 */
public final class LocationWizardBeaconInfoOperation implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request request)
  {
    ArrayList<BasicNameValuePair> params = new ArrayList<>();
    // The location values are read as strings (a missing key is sent as a null value); the two
    // coupon ids are put as ints by createBeaconLocationRequest, so they are read with getInt.
    params.add(new BasicNameValuePair("uuid", request.getString("com.torlanix.extra.locationwizard.uuid")));
    params.add(new BasicNameValuePair("major", request.getString("com.torlanix.extra.locationwizard.major")));
    params.add(new BasicNameValuePair("minor", request.getString("com.torlanix.extra.locationwizard.minor")));
    params.add(new BasicNameValuePair("locationid", request.getString("com.torlanix.extra.locationwizard.locationId")));
    params.add(new BasicNameValuePair("memberid", request.getString("com.torlanix.extra.locationwizard.memberId")));
    // requestType tells the server what the post is for, e.g. "CouponRedeem" from the beacon scan.
    params.add(new BasicNameValuePair("requestType", request.getString("com.torlanix.extra.locationwizard.requestType")));
    params.add(new BasicNameValuePair("couponId", String.valueOf(request.getInt("com.torlanix.extra.locationwizard.couponId"))));
    params.add(new BasicNameValuePair("usercouponId", String.valueOf(request.getInt("com.torlanix.extra.locationwizard.usercouponId"))));
    String url = AppConfig.getAddLocationMemberRequestUrl();
    NetworkConnection networkConnection = new NetworkConnection(context, url);
    networkConnection.setParameters(params);
    networkConnection.setMethod(NetworkConnection.Method.POST);
    return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.locationwizard_beaconInfo",
        LocationWizardBeaconInfoRoot.class);
  }
}
