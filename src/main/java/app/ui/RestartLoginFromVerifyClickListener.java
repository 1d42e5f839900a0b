/*
 * Gives VerifyCodeFragment dialogs a button action that sends the user back to the start of the
 * login flow, and every button index is treated the same way.
 */
package app.ui;

import android.content.DialogInterface;

final class RestartLoginFromVerifyClickListener implements DialogInterface.OnClickListener 
{
    private VerifyCodeFragment callback;

    RestartLoginFromVerifyClickListener(VerifyCodeFragment callback) 
    {
        this.callback = callback;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) 
    {
        // Dismisses the dialog, then shows the login screen.
        dialog.dismiss();
        this.callback.registerFragment(ClassRedirectFragment.newInstance());
    }
}
