// Stands in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi.
// A plain stand-in for this project. There is no location device: a location exists only after
// a test calls setMockLocation(Location). getLastLocation returns it (null if none), and
// listeners registered with requestLocationUpdates receive it on the main looper.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.CopyOnWriteArrayList;

public class FusedLocationProviderApi {

    private static volatile Location mockLocation;
    private static final CopyOnWriteArrayList<LocationListener> listeners =
            new CopyOnWriteArrayList<LocationListener>();

    /**
     * Test hook: sets the location this stand-in reports (null clears it) and hands it to every
     * listener currently registered.
     */
    public static void setMockLocation(Location location) {
        mockLocation = location;
        if (location != null) {
            for (LocationListener listener : listeners) {
                deliver(listener, location);
            }
        }
    }

    public Location getLastLocation(GoogleApiClient client) {
        return mockLocation;
    }

    /**
     * The request's priority and intervals are ignored; unlike Play services, updates come only
     * from setMockLocation.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        listeners.addIfAbsent(listener);
        Location location = mockLocation;
        if (location != null) {
            deliver(listener, location);
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        listeners.remove(listener);
    }

    private static void deliver(final LocationListener listener, final Location location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Skipped if the listener was removed before this ran.
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
