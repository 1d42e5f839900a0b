package app.ui;

import android.view.View;

/**
 * "Forgot password" of the password login screen: asks for a password reset of the phone number
 * (request 636 through ResetPasswordPresenter).
 */
final class ForgotPasswordClickListener implements View.OnClickListener {
    private PasswordLoginFragment owner;

    ForgotPasswordClickListener(PasswordLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ConfigHolder tracker = ConfigHolder.getInstance();
        // Tracking is skipped when no config is loaded, but the reset still goes ahead.
        if (tracker.config != null) {
            tracker.config.trackEvent("login_reg", "btn_press", "\u5fd8\u8a18\u5bc6\u78bc");
        }
        // The phone number field is read at tap time.
        this.owner.presenter.onTextSelected(this.owner.phoneNumber);
    }
}
