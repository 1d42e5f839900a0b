/*
 * Dialog click listener created with a BackPressActivity; its onClick body is empty, so a click
 * runs no code here.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{
    private BackPressActivity activity;

    DialogDismissListener(BackPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
