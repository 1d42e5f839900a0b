/*
 * Lazily creates one shared holder that carries a FragmentNavigator across the app.
 */
package app.ui;

public class AppStateHolder {
    public static volatile AppStateHolder instance;
    public FragmentNavigator config;

    static public AppStateHolder getInstance() {
        if (instance == null) {
            synchronized (AppStateHolder.class) {
                // Rechecked under the lock so two racing threads still create only one holder.
                if (instance == null)
                    instance = new AppStateHolder();
            }
        }
        return instance;
    }

}
