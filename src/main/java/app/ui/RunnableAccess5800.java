package app.ui;

final class RunnableAccess5800 implements Runnable {
    private SettingsFragment fragment;


    RunnableAccess5800(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        // The accessor call runs before the referee dialog is shown.
        SettingsFragment.access$5800(this.fragment, true);
        this.fragment.showRefereeDialog();
    }
}
