/*
 * Error-dialog button handler for PasswordLoginFragment that returns the user to the first login
 * step by registering a new ClassRedirectFragment; the button index is not used.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, then shows a new redirect fragment in the login view.
 */
final class RestartLoginFromPasswordClickListener implements DialogInterface.OnClickListener {
    private PasswordLoginFragment loginView;

    RestartLoginFromPasswordClickListener(PasswordLoginFragment loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        loginView.registerFragment(ClassRedirectFragment.newInstance());
    }
}
