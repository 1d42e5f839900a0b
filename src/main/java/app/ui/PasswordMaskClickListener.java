package app.ui;

import android.view.View;

/**
 * Eye icon of the password login screen: tracks the tap and toggles the password mask.
 */
final class PasswordMaskClickListener implements View.OnClickListener {
    private PasswordLoginFragment owner;

    PasswordMaskClickListener(PasswordLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ConfigHolder tracker = ConfigHolder.getInstance();
        if (tracker.config != null) {
            // The tap is tracked before toggling, and the toggle happens whether or not a tracker
            // exists.
            tracker.config.trackEvent("login_reg", "btn_press", "\u8f38\u5165\u5bc6\u78bc\u773c\u775bicon");
        }
        // Read at tap time, so onActivityCreated must already have set passwordInput.
        NumberInputView input = this.owner.passwordInput;
        // 129 and 18 are the masked text and number password input types
        if (input.inputType == 129 || input.inputType == 18) {
            input.setTextNoMask();
        } else {
            // Every other input type, including one that was never masked, is switched to masked.
            input.setTextMask();
        }
    }
}
