// Stands in for Google Play services' com.google.android.gms.location.GeofencingApi.
// A plain stand-in for this project: geofences are accepted and not monitored; transitions
// reach the app only through intents a test builds (see GeofencingEvent).
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GeofencingApi {

    public void addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent pendingIntent) {
    }
}
