// Stands in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore.
// A plain stand-in for this project: keys are accepted and kept nowhere.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public void setString(String key, String value) {
    }

    public void setInt(String key, int value) {
    }
}
