// Stands in for Google Play services' com.google.android.gms.iid.InstanceID.
// A plain stand-in for this project: no server is asked; the token is
// "token-" + senderId + "-" + package name.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * Never contacts a server or throws, unlike Play services.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return "token-" + authorizedEntity + "-" + context.getPackageName();
    }
}
