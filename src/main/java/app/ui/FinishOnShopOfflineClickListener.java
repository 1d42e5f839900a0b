/*
 * Dialog listener that closes the activity reached through an ActivityHolder.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that finishes the activity held by the given ActivityHolder, whichever
 * button is pressed.
 */
public final class FinishOnShopOfflineClickListener implements
        android.content.DialogInterface.OnClickListener

{ 	

    private ActivityHolder host;

	public FinishOnShopOfflineClickListener(ActivityHolder _host)
	{
        this.host = _host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The activity is read from the holder at click time, not when the listener is built, so
		// the holder may be filled in later.
		this.host.activity.finish();
	}
}
