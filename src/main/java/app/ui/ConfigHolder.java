/*
 * Lazily created process-wide holder for an AnalyticsTracker, built with double-checked locking on
 * a volatile field; config stays null until a caller assigns it.
 */
package app.ui;

public class ConfigHolder {
    public static volatile ConfigHolder instance;
    public AnalyticsTracker config;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }

        return instance;
    }
}
