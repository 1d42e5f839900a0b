/*
 * Lazily creates one shared holder that carries a StatusCallback across the app.
 */
package app.ui;

public class AppSessionHolder {
    public static volatile AppSessionHolder instance;
    public StatusCallback session;

    static public AppSessionHolder getInstance() {
        if (instance == null) {
            synchronized (AppSessionHolder.class) {
                // Rechecked under the lock so two racing threads still create only one holder.
                if (instance == null)
                    instance = new AppSessionHolder();
            }
        }
        return instance;
    }

}
