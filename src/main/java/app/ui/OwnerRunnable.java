package app.ui;

/**
 * Defers showRefereeDialog on the owner to whenever this runnable is run.
 */
final class OwnerRunnable implements Runnable {

	private SettingsFragment owner;

	OwnerRunnable(SettingsFragment theOwner) {
		this.owner = theOwner;
	}

	@Override
	public final void run() {
		this.owner.showRefereeDialog();
	}
}
