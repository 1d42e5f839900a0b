/*
 * Inverts the stored "pref_ecoupon" flag, then reports the stored value to the SettingsFragment as
 * the ECoupon notify setting.
 */
package app.ui;

/**
 * Flips the "pref_ecoupon" push switch and sends the profile with the new value (ECoupon).
 */
final class ECouponRunnable implements Runnable {
	private SettingsFragment s;

	ECouponRunnable(SettingsFragment s) {
		this.s = s;
	}

	@Override public final void run() {
		NotifyPreferences.Store store = NotifyPreferences.of(MainApplication.getInstance());
		store.toggle("pref_ecoupon", store.prefs);
		// Reads the flag back after the toggle, so the profile gets the stored value.
		s.updateNotifyProfile(NotifySettingType.ECoupon,
				NotifyPreferences.Store.read("pref_ecoupon", store.prefs));
	}
}
