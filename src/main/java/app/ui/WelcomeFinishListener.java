/*
 * Dialog button handler that only closes the welcome activity; unlike ExpireLinkListener it opens
 * nothing first, and which button was pressed is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.torlanix.WelcomePageActivity;

public final class WelcomeFinishListener implements DialogInterface.OnClickListener {
    private WelcomePageActivity activity;

    public WelcomeFinishListener(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
