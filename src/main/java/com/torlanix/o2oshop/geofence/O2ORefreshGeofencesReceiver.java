package com.torlanix.o2oshop.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.ECouponStore;
import app.ui.GmsLocationHelper;
import app.ui.LbsService;

/**
 * The six-hourly alarm set by ECouponStore.scheduleGeofenceRefresh: sets the next alarm and
 * reconnects location services, so that LbsService fetches the nearby geofences (1302) again.
 */
public class O2ORefreshGeofencesReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.torlanix.o2oshop.geofence.REFRESH_GEOFENCES";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so no new alarm is set for it.
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        // The next alarm is set before reconnecting, so the cycle goes on even if reconnecting
        // fails.
        ECouponStore.scheduleGeofenceRefresh(context.getApplicationContext());
        // A service not running yet reconnects in onCreate; a running one hears the new
        // GmsConnectedEvent.
        context.startService(new Intent(context, LbsService.class));
        // Uses the application context, since the receiver's context is only valid during
        // onReceive.
        GmsLocationHelper.getInstance(context.getApplicationContext()).reconnect();
    }
}
