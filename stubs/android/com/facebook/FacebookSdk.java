// Stands in for the Facebook Android SDK's com.facebook.FacebookSdk.
// A plain stand-in for this project: there is nothing to initialise.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
