package app.ui;

import android.content.DialogInterface;

final class DismissDialogListener3
    implements android.content.DialogInterface.OnClickListener
{

    private ClassRedirectFragment fragment;

    DismissDialogListener3(ClassRedirectFragment classredirectfragment)
    {
        fragment = classredirectfragment;
    }

    /**
     * The fragment's cancel handling runs before the dialog closes. The button index is ignored.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        fragment.onCancel();
        dialoginterface.dismiss();
    }
}
