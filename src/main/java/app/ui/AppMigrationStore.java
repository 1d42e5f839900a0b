/*
 * Keeps app migration data in a private preferences file: the constructor records the installed
 * version code whenever it is higher than the stored one, and a registration time is saved as
 * minute-precision text and read back as epoch milliseconds. Until saveRegisterDate has run,
 * getRegisterDate parses the fixed default string instead.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppMigrationStore
{
    private SharedPreferences prefs;

    public static AppMigrationStore instance;

    public AppMigrationStore()
    {
        this.prefs = MainApplication.getInstance().getSharedPreferences("com.torlanix.app.migration", Context.MODE_PRIVATE);

        int latestVersionCode = AppUtils.getAppVersionCode();
        int savedVersionCode = this.prefs.getInt("appVersionCode", 0);
        // The stored code only moves upward: the first run reads 0, so any positive code is
        // written, while an equal or lower code leaves it unchanged.
        if (latestVersionCode > savedVersionCode)
        {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putInt("appVersionCode", latestVersionCode);
            editor.commit();
        }
    }

    public final void saveRegisterDate()
    {
        // Seconds are dropped, so a save at 10:15:42 reads back as 10:15:00, in the default time
        // zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm"); //$NON-NLS-1$
        Date cd = new Date();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("appRegisterDate", dateFormat.format(cd)); //$NON-NLS-1$
        editor.commit();
    }

    public final long getRegisterDate()
    {
        String regDateCache = this.prefs.getString("appRegisterDate", "2013/07/01 00:00"); //$NON-NLS-1$ //$NON-NLS-2$
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm"); //$NON-NLS-1$
        // On a parse failure the method returns 0.
        long ms = 0;
        try
        {
            ms = dateFormat.parse(regDateCache).getTime();
        }
        catch (ParseException e)
        {
            e.getStackTrace();
        }

        return ms;
    }
}
