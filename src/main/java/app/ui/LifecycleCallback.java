package app.ui;

/**
 * Paired start and end notifications.
 */
public interface LifecycleCallback {
    public void onStart();
    public void onEnd();
}
