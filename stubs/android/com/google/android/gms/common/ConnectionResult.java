// Stands in for Google Play services' com.google.android.gms.common.ConnectionResult.
// A plain stand-in for this project: only the members the app uses.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
