package app.ui;

/**
 * Debug trace points left in the screens (sale page, video player); they log nothing in a release
 * build (AppConfig's debugMode off).
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void logDebug() {
        // The config is read on every call, so a null config logs nothing.
        if (AppConfig.getConfig() != null && AppConfig.getConfig().debugMode) {
            // Index 1 of the stack trace is the method that called logDebug, so the log names the
            // trace point.
            android.util.Log.d("Torlanix", String.valueOf(new Throwable().getStackTrace()[1]));
        }
    }

    public static void logPlayerEvent() {
        if (AppConfig.getConfig() != null && AppConfig.getConfig().debugMode) {
            android.util.Log.d("Torlanix.Player", String.valueOf(new Throwable().getStackTrace()[1]));
        }
    }
}
