package com.torlanix.event;

import android.os.Bundle;

/**
 * Sticky event left by a finished login, with the parameters the waiting screen needs.
 */
public class LoginStickyEvent {
    private Bundle mParams;

    public LoginStickyEvent(Bundle params) {
        // The bundle is kept, not copied, so later edits to it show to every reader.
        mParams = params;
    }

    public Bundle getParams() {
        return mParams;
    }
}
