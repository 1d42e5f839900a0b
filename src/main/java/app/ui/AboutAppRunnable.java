/*
 * Runnable that, when run, hands its stored SettingsFragment to
 * SettingsFragment.openAppIntroduction and keeps no other state.
 */
package app.ui;

final class AboutAppRunnable implements Runnable {
    private SettingsFragment fragment;


    AboutAppRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment.openAppIntroduction(this.fragment);
    }
}
