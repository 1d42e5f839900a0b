/*
 * When the dialog's button is clicked, starts the launch intent that the package manager returns
 * for the given package, then finishes the host's activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class LaunchAppClickListener implements DialogInterface.OnClickListener
{
    private ActivityHolder host;

    LaunchAppClickListener(ActivityHolder host) 
    {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Intent i = MainApplication.getInstance().getPackageManager().getLaunchIntentForPackage("com.torlanix.mall");  
        MainApplication.getInstance().startActivity(i);  
        // The host's activity is finished after startActivity, so the dialog's screen closes as
        // the other app opens.
        this.host.activity.finish();
    }
}
