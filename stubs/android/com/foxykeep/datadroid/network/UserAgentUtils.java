// Stand-in for DataDroid (com.foxykeep.datadroid), written for this project from the app's calls.
package com.foxykeep.datadroid.network;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Builds the User-Agent sent by the app: "package/version" followed by the platform agent.
 */
public final class UserAgentUtils {

    private UserAgentUtils() {
    }

    public static String get(Context context) {
        String packageName = context.getPackageName();
        String version = "";
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            if (name != null) {
                version = "/" + name;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // No version available; the package name alone is used.
        }
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.isEmpty()) {
            agent = "Java/" + System.getProperty("java.version");
        }
        return packageName + version + " " + agent;
    }
}
