/*
 * Wraps SettingsFragment.openShopIntroduction for one fragment in a Runnable, so that the call
 * happens only when, and each time, run() is invoked.
 */
package app.ui;

/**
 * Holds the fragment until run, so a pending instance keeps it reachable.
 */
final class ShopIntroductionRunnable implements Runnable {
    private SettingsFragment fragment;


    ShopIntroductionRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment.openShopIntroduction(fragment);
    }
}
