/*
 * Handles the SMS help button: logs an analytics event and hides the keyboard, and if the checksum
 * layout is still hidden it slides the layout in and hides the resend button.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

final class SmsHelpClickListener implements View.OnClickListener {

    final VerifyCodeFragment fragment;

    SmsHelpClickListener(VerifyCodeFragment ue) {
        this.fragment = ue;
    }

    @Override
    public final void onClick(View view) {
        ConfigHolder analytics = ConfigHolder.getInstance();
        if (analytics.config != null) {
            analytics.config.trackEvent("login_reg", "btn_press", "\u6c92\u6536\u5230\u7c21\u8a0a");
        }
        InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.fragment.phoneInput.getWindowToken(), 0);
        // This check makes repeat clicks do nothing once the layout is shown. The animation moves
        // translationY from the fragment view's full height to minus the layout's height over 550
        // ms with deceleration.
        if (this.fragment.checksumLayout.getVisibility() == View.GONE) {
            ObjectAnimator object = ObjectAnimator.ofFloat(this.fragment.checksumLayout, "translationY", this.fragment.getView().getHeight(), -this.fragment.checksumLayout.getHeight());
            object.addListener(new ShowViewAnimatorListener(this));
            object.setInterpolator(new DecelerateInterpolator());
            object.setDuration(550L);
            object.start();

            // INVISIBLE keeps the resend button's space in the layout, unlike GONE.
            this.fragment.resendButton.setVisibility(View.INVISIBLE);
        }
    }

}
