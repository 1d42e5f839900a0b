/*
 * Lazily created process-wide holder for a UrlImageLoader; double-checked locking on the volatile
 * field creates it once under concurrent first calls, and imageLoader stays null until set.
 */
package app.ui;

public class ConfigSingleton {
    public static volatile ConfigSingleton instance;
    public UrlImageLoader imageLoader;

    public static ConfigSingleton getInstance() {
        if (instance == null) {
            synchronized (ConfigSingleton.class) {
                if (instance == null) {
                    instance = new ConfigSingleton();
                }
            }
        }

        return instance;
    }
}
