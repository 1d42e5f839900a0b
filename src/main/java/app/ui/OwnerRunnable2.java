package app.ui;

/**
 * Defers refereeLoaded on the owner to whenever this runnable is run.
 */
final class OwnerRunnable2 implements Runnable {

	private SettingsFragment owner;

	OwnerRunnable2(SettingsFragment theOwner) {
		this.owner = theOwner;
	}

	@Override
	public final void run() {
		this.owner.refereeLoaded();
	}
}
