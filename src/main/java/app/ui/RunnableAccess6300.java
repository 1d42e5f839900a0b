package app.ui;

/**
 * Holds the fragment until run, so a pending instance keeps it reachable.
 */
final class RunnableAccess6300 implements Runnable {
    private SettingsFragment fragment;


    RunnableAccess6300(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment.access$6300(fragment);
    }
}
