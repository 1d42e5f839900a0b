/*
 * Keeps one process-wide wrapper around the private SharedPreferences file
 * "com.torlanix.shared.preference", which getInstance creates lazily on first use.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public static synchronized AppPreferences getInstance(Context context) {

        if (instance == null) {
            // Using the application context keeps the singleton from holding on to whichever
            // Activity first asked for it.
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences(
                "com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    public AppPreferences() {
    }

    public SharedPreferences preferences;
    private static AppPreferences instance = null;
}
