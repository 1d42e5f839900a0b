/*
 * Writes an ad tracking id and an expiry timestamp into the default shared preferences of the
 * activity given at construction.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

/**
 * Stores the ad tracking id together with a time one day ahead.
 */
public class AdTrackingPrefs {

    public SharedPreferences prefs;

    public AdTrackingPrefs(FragmentActivity activity) {
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public final void saveAdTrackId(String adTrackId) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        long now = System.currentTimeMillis();
        // One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000, small enough for int
        // arithmetic.
        long day = 1000 * 60 * 60 * 24;
        long next = now + day;
        prefsEditor.putString("AdTrackingHelper.adtrackid", adTrackId);
        prefsEditor.putLong("AdTrackingHelper.timekey", next);
        prefsEditor.commit();
    }

    /**
     * Leaves prefs null, so it must be assigned before saveAdTrackId is called.
     */
    public AdTrackingPrefs() {}
}
