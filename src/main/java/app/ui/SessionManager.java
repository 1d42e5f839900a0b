/*
 * Keeps one process-wide instance whose four fields all point at the same AppPreferences, built
 * from the application context on the first request.
 */
package app.ui;

import android.content.Context;

/**
 * Login session of the member: the shared preferences that hold the AUTH cookie
 * ("com.torlanix.cookie.auth", written by LoginCallback) and the login type recorded on login.
 * The fields are one AppPreferences under the names its callers read it by.
 */
public final class SessionManager {
    private static SessionManager instance;

    public AppPreferences preferenceHelper;
    public AppPreferences sessionHolder;
    public AppPreferences cookieStore;
    public AppPreferences session;

    /**
     * Because the fields are aliases, a write through any one of them is seen through the others.
     */
    private SessionManager(Context context) {
        preferenceHelper = AppPreferences.getInstance(context);
        sessionHolder = preferenceHelper;
        cookieStore = preferenceHelper;
        session = preferenceHelper;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore the
     * context they pass.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            // Using the application context avoids holding an activity for the life of the
            // process.
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    public static SessionManager get(Context context) {
        return getInstance(context);
    }

    /**
     * Called once the AUTH cookie is stored: records how the member logged in (Facebook when a
     * Facebook token is current, otherwise by phone) for MemberLoginManager.getLoginType().
     */
    public static void onLoggedIn(Context context) {
        LoginType type = FacebookLoginHelper.isLoggedIn() ? LoginType.Facebook : LoginType.Torlanix;
        // apply() writes asynchronously, and the int stored is the enum's value field, not its
        // ordinal.
        MemberLoginManager.getInstance().prefs.edit().putInt("com.torlanix.login.loginType", type.value).apply();
    }
}
