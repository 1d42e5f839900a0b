/*
 * A lazily created, process-wide singleton that holds a shared StateListener config.
 */
package app.ui;

public class InstanceHolder {

    public static volatile InstanceHolder instance;

    public static InstanceHolder getInstance() {
        // Double-checked locking. Because the field is volatile, the unlocked check sees a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (InstanceHolder.class) {
                if (instance == null) {
                    instance = new InstanceHolder();
                }
            }
        }
        return instance;
    }

    public StateListener config;
}
