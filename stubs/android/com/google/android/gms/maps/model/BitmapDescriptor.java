// Stands in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor.
// A plain stand-in for this project: remembers the drawable resource id it names.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
