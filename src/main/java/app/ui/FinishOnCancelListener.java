/*
 * Finishes the activity when a dialog carrying this listener is cancelled, such as by back press
 * or a touch outside.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishOnCancelListener implements android.content.DialogInterface.OnCancelListener
{

    private BackPressActivity activity;

    FinishOnCancelListener(BackPressActivity backpressactivity)
    {
        activity = backpressactivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.finish();
    }
}
