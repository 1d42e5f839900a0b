package app.ui;

/**
 * Holds the fragment until run, so a pending instance keeps it reachable.
 */
final class RunnableAccess4100 implements Runnable {
    private SettingsFragment fragment;


    RunnableAccess4100(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment.access$4100(this.fragment);
    }
}
