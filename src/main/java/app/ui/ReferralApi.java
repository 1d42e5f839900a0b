package app.ui;

import android.content.Context;

/**
 * Referee (employee referrer) settings kept on the device.
 */
public final class ReferralApi {

    private ReferralApi() {
    }

    public static final class ReferralUrlBuilder {

        private ReferralUrlBuilder() {
        }

        /**
         * A stored referee flag, e.g. "newrefereelogin" (whether the shop requires login to register
         * the referee), saved from the 9000 setting; defaultValue when not saved yet.
         */
        public static boolean getUrl(String key, boolean defaultValue) {
            // Must read the same preferences file the flag was saved to. A different file name
            // would always return defaultValue.
            return MainApplication.getInstance()
                    .getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                    .getBoolean(key, defaultValue);
        }
    }
}
