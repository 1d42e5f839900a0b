/*
 * Stores one Announcement in the app's default SharedPreferences as a JSON string under a single
 * key, and reads it back. Saving replaces whatever was stored before, and reading falls back to an
 * empty Announcement when nothing was ever saved.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.appmain.Announcement;

public final class AnnouncementPreferences {
    public static String KEY = "com.announcementsharepreferences.actions";

    public SharedPreferences preferences;

    public AnnouncementPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void saveAnnouncement(Announcement data) {

        SharedPreferences.Editor editor = preferences.edit();

        // The object is serialized through AppConfig.gson; a later save under the same key
        // overwrites the earlier one.
        editor.putString(KEY, AppConfig.gson.toJson(data));

        // commit() writes synchronously on the calling thread, so the value is persisted before
        // the method returns.
        editor.commit();
    }

    public final Announcement getAnnouncement() {

        // The contains check is what separates "never saved", which yields a fresh Announcement,
        // from a stored value.
        if (preferences.contains(KEY)) {
            String gsonSuit = preferences.getString(KEY, "");

            return AppConfig.gson.fromJson(gsonSuit, Announcement.class);
        }
        return new Announcement();
    }
}
