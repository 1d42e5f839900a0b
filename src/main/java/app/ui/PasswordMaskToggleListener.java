/*
 * Click handler for the password eye icon; it logs an event and switches the password field
 * between masked and plain text.
 */
package app.ui;

import android.view.View;

final class PasswordMaskToggleListener implements View.OnClickListener {
    private LoginPasswordFragment owner;

    PasswordMaskToggleListener(LoginPasswordFragment host) {
        this.owner = host;
    }

    @Override
    public final void onClick(View view) {
        ConfigHolder tracker = ConfigHolder.getInstance();
        // The event is logged only when a tracker config exists; the toggle runs either way.
        if (tracker.config != null) {
            tracker.config.trackEvent("login_reg", "btn_press", "輸入密碼眼睛icon");
        }
        NumberInputView numberInputView = this.owner.passwordInput;
        // 129 and 18 are the masked text and number password input types
        if (numberInputView.inputType == 129 || numberInputView.inputType == 18) {
            this.owner.passwordInput.setTextNoMask();
        } else {
            this.owner.passwordInput.setTextMask();
        }

    }
}
