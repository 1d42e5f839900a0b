// Stands in for the Facebook Android SDK's com.facebook.AccessTokenTracker.
// A plain stand-in for this project: tracking is only a flag; the stand-in never calls
// onCurrentAccessTokenChanged.
package com.facebook;

public abstract class AccessTokenTracker {

    private boolean tracking;

    public AccessTokenTracker() {
        startTracking();
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }
}
