/*
 * Holds a SettingsFragment and calls its showRefereeDialog each time run is invoked, on whichever
 * thread runs it.
 */
package app.ui;

/**
 * Defers showRefereeDialog on the owner to whenever this runnable is run.
 */
final class RefereeRunnable implements Runnable {

	private SettingsFragment owner;

	RefereeRunnable(SettingsFragment theOwner) {
		this.owner = theOwner;
	}

	@Override
	public final void run() {
		this.owner.showRefereeDialog();
	}
}
