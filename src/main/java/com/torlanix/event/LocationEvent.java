/*
 * Holds one Location; getLocation returns null until setLocation has been called.
 */
package com.torlanix.event;

import android.location.Location;

public class LocationEvent {
    private Location mLocation;

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location l) {
        mLocation = l;
    }

}
