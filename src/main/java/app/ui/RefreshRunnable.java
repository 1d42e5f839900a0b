/*
 * Runnable that calls SettingsFragment.resetPushSwitches on its stored fragment.
 */
package app.ui;

final class RefreshRunnable implements Runnable {
	
	RefreshRunnable(SettingsFragment settingFragment) {
		this.owner = settingFragment;
	}

	@Override
	public final void run() {
		SettingsFragment.resetPushSwitches(this.owner);
	}
	
	private SettingsFragment owner;
}
