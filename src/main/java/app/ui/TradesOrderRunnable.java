/*
 * Toggles first and then reads the stored value back, so the profile update always carries the
 * switch's new state, not the one before the flip.
 */
package app.ui;

/**
 * Flips the "pref_trades_order" push switch and sends the profile with the new value (TradesOrder).
 */
final class TradesOrderRunnable implements Runnable {
	private SettingsFragment s;

	TradesOrderRunnable(SettingsFragment s) {
		this.s = s;
	}

	@Override public final void run() {
		NotifyPreferences.Store store = NotifyPreferences.of(MainApplication.getInstance());
		store.toggle("pref_trades_order", store.prefs);
		s.updateNotifyProfile(NotifySettingType.TradesOrder,
				NotifyPreferences.Store.read("pref_trades_order", store.prefs));
	}
}
