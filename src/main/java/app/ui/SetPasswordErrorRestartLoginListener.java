/*
 * Keeps the owning fragment so a button press can give it a new fragment to register.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dismisses the error dialog of the set-password step and starts the login over from the phone
 * number screen (ClassRedirectFragment).
 */
final class SetPasswordErrorRestartLoginListener implements DialogInterface.OnClickListener {
    private LoginPasswordFragment owner;

    SetPasswordErrorRestartLoginListener(LoginPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button restarts the login.
        dialog.dismiss();
        owner.registerFragment(ClassRedirectFragment.newInstance());
    }
}
