/*
 * A dialog button listener that calls onCancel on its ClassRedirectFragment and then dismisses the
 * dialog the button belongs to.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelPhoneNumberClickListener
    implements android.content.DialogInterface.OnClickListener
{

    private ClassRedirectFragment fragment;

    CancelPhoneNumberClickListener(ClassRedirectFragment classredirectfragment)
    {
        fragment = classredirectfragment;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        fragment.onCancel();
        dialoginterface.dismiss();
    }
}
