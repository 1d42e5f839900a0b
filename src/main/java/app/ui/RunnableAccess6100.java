package app.ui;

/**
 * Holds the fragment until run, so a pending instance keeps it reachable.
 */
final class RunnableAccess6100 implements Runnable {
    private SettingsFragment fragment;


    RunnableAccess6100(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment.access$6100(fragment);
    }
}
