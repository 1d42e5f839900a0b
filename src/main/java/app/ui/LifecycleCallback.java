package app.ui;

/**
 * Paired start and end notifications from the main tab screen to its host activity. Named apart
 * from Activity.onStart so that the host's own lifecycle is not re-entered.
 */
public interface LifecycleCallback {
    public void onMainTabStart();
    public void onMainTabEnd();
}
