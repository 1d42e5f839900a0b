/*
 * Runnable that calls SettingsFragment.clearLoginCookies for its fragment each time it is run, on
 * whichever thread runs it.
 */
package app.ui;

/**
 * Holds the fragment until run, so a pending instance keeps it reachable.
 */
final class ClearLoginCookiesRunnable implements Runnable {
    private SettingsFragment fragment;


    ClearLoginCookiesRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment.clearLoginCookies(fragment);
    }
}
