/*
 * Wraps a SettingsFragment so that running it flags the referee state busy through the static
 * setRefereeBusy and then opens the referee dialog.
 */
package app.ui;

final class RefereeSettingRunnable implements Runnable {
    private SettingsFragment fragment;


    RefereeSettingRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        // The busy flag is set before the referee dialog is shown.
        SettingsFragment.setRefereeBusy(this.fragment, true);
        this.fragment.showRefereeDialog();
    }
}
