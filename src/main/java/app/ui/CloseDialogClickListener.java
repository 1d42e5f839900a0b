/*
 * Closes the given activity when any button of the dialog is clicked. The button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;

final class CloseDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    private BaseActivity activity;

    CloseDialogClickListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }
}
