/*
 * Runnable that flips the promotion push switch in the shared preferences, then passes the new
 * value to the settings fragment's updateNotifyProfile as Activity.
 */
package app.ui;

/**
 * Flips the "pref_promotion" push switch and sends the profile with the new value (Activity).
 */
final class PromotionRunnable implements Runnable {
	private SettingsFragment s;

	PromotionRunnable(SettingsFragment s) {
		this.s = s;
	}

	@Override public final void run() {
		NotifyPreferences.Store store = NotifyPreferences.of(MainApplication.getInstance());
		store.toggle("pref_promotion", store.prefs);
		// Read after the toggle, so the first run on an unset switch sends false.
		s.updateNotifyProfile(NotifySettingType.Activity,
				NotifyPreferences.Store.read("pref_promotion", store.prefs));
	}
}
