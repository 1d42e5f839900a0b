package com.torlanix.event;

/**
 * Posted with the bluetooth connection status of the location wizard ("bluetoothIsConnect" or
 * "bluetoothIsDisconnect").
 */
public class LocationWizardConnectEvent {
    private String mCurrentStatus;

    public LocationWizardConnectEvent(String currentStatus) {
        // Not checked against the two status strings; callers must compare with equals.
        mCurrentStatus = currentStatus;
    }

    public String getCurrentStatus() {
        return mCurrentStatus;
    }
}
