// Stands in for Google Maps' com.google.android.gms.maps.model.Marker.
// A plain stand-in for this project: nothing is drawn; a marker holds the options it was added
// with and its visible/info-window/icon state. remove() takes it off its GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {

    /** Called by remove(); GoogleMap passes one in so removed markers leave its list. */
    public interface RemoveCallback {
        void onRemove(Marker marker);
    }

    private final String id;
    private final MarkerOptions options;
    private final RemoveCallback removeCallback;
    private boolean visible = true;
    private boolean infoWindowShown;
    private BitmapDescriptor icon;

    public Marker(String id, MarkerOptions options, RemoveCallback removeCallback) {
        this.id = id;
        this.options = options;
        this.removeCallback = removeCallback;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        infoWindowShown = false;
        if (removeCallback != null) {
            removeCallback.onRemove(this);
        }
    }
}
