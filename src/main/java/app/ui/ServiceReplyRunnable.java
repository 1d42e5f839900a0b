/*
 * Flips the stored customer-service reply push switch, then passes its new value to the settings
 * fragment, which sends the edited push profile to the server.
 */
package app.ui;

final class ServiceReplyRunnable implements Runnable {
	private SettingsFragment s;
	ServiceReplyRunnable(SettingsFragment s) {
		this.s = s;
	}
	@Override public final void run() {
        NotifyPreferences.Store store = NotifyPreferences.of(MainApplication.getInstance());
		store.toggle("pref_serv_reply", store.prefs);
		s.updateNotifyProfile(NotifySettingType.CustomerService,
				NotifyPreferences.Store.read("pref_serv_reply", store.prefs));
	}
}
