/*
 * Lazily creates one shared instance with double-checked locking; the volatile field lets other
 * threads see the object only once it is fully built.
 */
package app.ui;

public class AppInstance {
  public static volatile AppInstance instance;
  public NavigationListener appConfig;

  public static AppInstance getInstance() {
    // The first null check avoids taking the lock once the instance exists; the second, inside the
    // lock, stops two racing threads from each creating one.
    if(instance == null) {
      synchronized(AppInstance.class) {
        if(instance == null) {
          instance = new AppInstance();
        }
      }
    }

    return instance;
  }
}
