package app.ui;

import android.view.View;

/**
 * Login button of the password login screen (shown once six characters are typed): sends the phone
 * number and password (request 629 through ResetPasswordPresenter).
 */
final class LoginHelpClickListener implements View.OnClickListener {
    private PasswordLoginFragment owner;

    LoginHelpClickListener(PasswordLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ConfigHolder tracker = ConfigHolder.getInstance();
        if (tracker.config != null) {
            tracker.config.getStartTime();
        }
        this.owner.presenter.onTextPair(this.owner.phoneNumber,
                this.owner.passwordInput.editText.getText().toString());
    }
}
