package app.ui;

import android.content.Intent;

/**
 * Holds an intent for the welcome page that names the screen to open after start-up:
 * EXTRA_TARGET_CLASS carries the activity class, and the presence of EXTRA_FULL_SCREEN asks for
 * that screen to open over the home screen.
 */
public final class IntentRedirectBuilder {

    public static final String EXTRA_TARGET_CLASS = "com.torlanix.extra.targetClass";
    public static final String EXTRA_FULL_SCREEN = "com.torlanix.extra.fullScreen";

    /**
     * Set by the caller; this class only reads extras from a given intent.
     */
    public Intent intent;

    /**
     * The class stored under EXTRA_TARGET_CLASS, or null when the intent carries none.
     */
    public static Class getTargetClass(Intent intent) {
        // intent must not be null. An extra of another Serializable type throws
        // ClassCastException.
        return (Class) intent.getSerializableExtra(EXTRA_TARGET_CLASS);
    }
}
