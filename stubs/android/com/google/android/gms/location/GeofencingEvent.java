// Stands in for Google Play services' com.google.android.gms.location.GeofencingEvent.
// A plain stand-in for this project. Nothing monitors geofences, so an event exists only in an
// intent a test builds with the EXTRA_* keys below: EXTRA_TRANSITION (int, required),
// EXTRA_REQUEST_IDS (String[] of triggering geofence ids), EXTRA_ERROR_CODE (int, optional).
// fromIntent returns null for any intent without EXTRA_TRANSITION.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {

    public static final String EXTRA_TRANSITION = "standin.geofence.transition";
    public static final String EXTRA_REQUEST_IDS = "standin.geofence.request_ids";
    public static final String EXTRA_ERROR_CODE = "standin.geofence.error_code";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> triggeringGeofences;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggeringGeofences) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggeringGeofences = triggeringGeofences;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TRANSITION)) {
            return null;
        }
        List<Geofence> geofences = new ArrayList<Geofence>();
        String[] ids = intent.getStringArrayExtra(EXTRA_REQUEST_IDS);
        if (ids != null) {
            for (String id : ids) {
                geofences.add(new Geofence.Builder().setRequestId(id).build());
            }
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_ERROR_CODE, -1),
                intent.getIntExtra(EXTRA_TRANSITION, -1), geofences);
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }
}
