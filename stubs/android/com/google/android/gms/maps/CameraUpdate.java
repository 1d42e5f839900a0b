// Stands in for Google Maps' com.google.android.gms.maps.CameraUpdate.
// A plain stand-in for this project: carries either a full camera position or bounds to show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update; a bounds update centres on the bounds and keeps the zoom. */
    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        // Keeps the zoom and ignores padding; real maps zoom to fit the bounds.
        return new CameraPosition(bounds.getCenter(), current.zoom, current.tilt, current.bearing);
    }
}
