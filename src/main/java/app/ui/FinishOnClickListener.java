/*
 * Dialog button listener that finishes the activity held by the given ActivityHolder, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

    private ActivityHolder host;

    FinishOnClickListener(ActivityHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.activity.finish();
    }
}
