/*
 * Fetches location-wizard member info by POSTing to the configured member-info URL. It returns the
 * Bundle that TaskContinuation.toBundle builds from the response body with
 * LocationWizardMemberInfoRoot.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;

/**
 * POST with no parameters; the result is returned under "com.torlanix.extra.crmCoupon.memberInfo".
 */
public final class LocationWizardMemberInfoOperation implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context context, Request request)
  {
    // Nothing from the request is used; only the configured URL decides what is fetched.
    String url = AppConfig.getLocationMemberInfoUrl();
    NetworkConnection networkConnection = new NetworkConnection(context, url);
    networkConnection.setMethod(NetworkConnection.Method.POST);
    return TaskContinuation.toBundle(networkConnection.execute().body, "com.torlanix.extra.crmCoupon.memberInfo",
        LocationWizardMemberInfoRoot.class);
  }
}
