/*
 * Stores on/off notification switches as booleans in one private shared-preferences file. of wraps
 * that file in a Store, and read and toggle take the key plus the SharedPreferences to use, which
 * callers pass in as store.prefs.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push-notification switches of the settings page, kept in the app's shared preferences
 * ("com.torlanix.shared.preference") beside the referee settings.
 */
public final class NotifyPreferences {

    private NotifyPreferences() {
    }

    public static Store of(Context context) {
        return new Store(context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE));
    }

    public static final class Store {
        public final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** A switch's value; switches are on until the user turns them off. */
        public static boolean read(String key, SharedPreferences prefs) {
            return prefs.getBoolean(key, true);
        }

        /** Flips the switch: the row was tapped. */
        public void toggle(String key, SharedPreferences prefs) {
            // commit writes synchronously, so a read right after toggle sees the new value; on a
            // key never written, the first toggle stores false.
            prefs.edit().putBoolean(key, !read(key, prefs)).commit();
        }
    }
}
