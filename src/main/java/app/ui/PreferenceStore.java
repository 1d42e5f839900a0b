/*
 * Keeps the context and opens the app's private preferences file, the same file name that
 * MemberLoginManager and SettingsFragment read.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper for getting SharedPreference
 *
 */ 
public final class PreferenceStore {
	
	SharedPreferences prefs;
	private Context context;
	public PreferenceStore(Context c) {
		context = c;
		prefs = context.getSharedPreferences(
				"com.torlanix.shared.preference", Context.MODE_PRIVATE);
	}
}
