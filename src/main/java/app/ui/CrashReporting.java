package app.ui;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Starts crash reporting with the given kit at application start (the shipped app called
 * Fabric.with(context, kit) here). The Crashlytics stand-in needs no start-up step, so nothing
 * else is done.
 */
public final class CrashReporting {
    /**
     * The private constructor means only the static start is called.
     */
    private CrashReporting() {
    }

    public static void start(Context context, Crashlytics kit) {
    }
}
