/*
 * Runnable that flips the price-drop push switch in the shared preferences, then passes the new
 * value to the settings fragment's updateNotifyProfile as TraceList.
 */
package app.ui;

/**
 * Flips the "pref_price_drop" push switch and sends the profile with the new value (TraceList).
 */
final class PriceDropRunnable implements Runnable {
	private SettingsFragment s;

	PriceDropRunnable(SettingsFragment s) {
		this.s = s;
	}

	@Override public final void run() {
		NotifyPreferences.Store store = NotifyPreferences.of(MainApplication.getInstance());
		store.toggle("pref_price_drop", store.prefs);
		// Read after the toggle, so an unset switch, which reads as on, is sent as false.
		s.updateNotifyProfile(NotifySettingType.TraceList,
				NotifyPreferences.Store.read("pref_price_drop", store.prefs));
	}
}
