// Stands in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory.
// A plain stand-in for this project: nothing is decoded, the descriptor only names the resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
