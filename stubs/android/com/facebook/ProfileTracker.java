// Stands in for the Facebook Android SDK's com.facebook.ProfileTracker.
// A plain stand-in for this project: tracking is only a flag; the stand-in never calls
// onCurrentProfileChanged.
package com.facebook;

public abstract class ProfileTracker {

    private boolean tracking;

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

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
