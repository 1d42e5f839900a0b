/*
 * Handles the resend-SMS button: logs an analytics event, hides the keyboard, resets the countdown
 * to its full length and asks the resend presenter to send a new message for the fragment's phone
 * number and current verify type.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ResendClickListener implements View.OnClickListener {

    private VerifyCodeFragment fragment;

    ResendClickListener(VerifyCodeFragment ue) {
        this.fragment = ue;
    }

    @Override
    public final void onClick(View view) {
        ConfigHolder analytics = ConfigHolder.getInstance();
        if (analytics.config != null) {
            analytics.config.trackEvent("login_reg", "btn_press", "\u91cd\u767c\u7c21\u8a0a\u9a57\u8b49\u78bc");
        }
        InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.fragment.phoneInput.getWindowToken(), 0);
        // The count is kept in seconds, so durationMillis is divided by 1000; 60000 gives 60.
        this.fragment.countdownTimer.remainingSeconds = this.fragment.countdownTimer.durationMillis / 1000;

        VerifyCodeFragment.getResendPresenter(this.fragment).onMessage(this.fragment.cellPhone, this.fragment.currentVerifyType);
    }

}
