/*
 * Finishes the given activity on any dialog button click, whichever button index is passed in.
 */
package app.ui;

import android.content.DialogInterface;

public final class FinishActivityClickListener
    implements android.content.DialogInterface.OnClickListener
{

    private BaseActivity activity;

    FinishActivityClickListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }
}
