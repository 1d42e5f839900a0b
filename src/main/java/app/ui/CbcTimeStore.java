/*
 * Records the current time, in epoch milliseconds, under the key "CBC.time" in the private
 * "CBCShare" preferences file.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import java.util.Date;

public final class CbcTimeStore {
    /**
     * Six hours in milliseconds (6 × 3,600,000).
     */
    public static final long EXPIRE_MILLIS = 21600000L;
    public SharedPreferences preferences;

    public CbcTimeStore(FragmentActivity act) {
        preferences = act.getSharedPreferences("CBCShare", Context.MODE_PRIVATE);
    }

    public final void saveTimestamp() {
        Date date = new Date();
        android.content.SharedPreferences.Editor editor = preferences.edit();
        if (preferences.contains("CBC.time")) {
            editor.remove("CBC.time");
        }
        editor.putLong("CBC.time", date.getTime());
        // commit writes synchronously, so the stored time is on disk before the method returns.
        editor.commit();
    }

}
