/*
 * Runnable that calls openQuestions on the settings fragment whenever it is run.
 */
package app.ui;

/**
 * Defers refereeLoaded on the owner to whenever this runnable is run.
 */
final class QuestionsRunnable implements Runnable {

	private SettingsFragment owner;

	QuestionsRunnable(SettingsFragment theOwner) {
		this.owner = theOwner;
	}

	@Override
	public final void run() {
		this.owner.openQuestions();
	}
}
