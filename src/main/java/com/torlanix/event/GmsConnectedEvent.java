package com.torlanix.event;

import android.os.Bundle;

/**
 * Posted when the Google API client connected; carries the connection hint.
 */
public class GmsConnectedEvent {
    private Bundle mConnectionHint;

    public GmsConnectedEvent(Bundle connectionHint) {
        // Kept as given, so a null hint stays null.
        mConnectionHint = connectionHint;
    }
}
