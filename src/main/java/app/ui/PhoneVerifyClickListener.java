/*
 * Handles the tap on the phone verification button. It logs a tracking event when a config is set
 * and hides the soft keyboard. It then passes the text typed in the fragment's number field to the
 * presenter.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PhoneVerifyClickListener implements View.OnClickListener {
    private PhoneVerifyFragment fragment;
    
    PhoneVerifyClickListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        // The event is sent only when the holder's config is set; otherwise the tap is simply not
        // tracked.
        ConfigHolder tracker = ConfigHolder.getInstance();
        if(tracker.config != null) {
            tracker.config.trackEvent("login_reg", "btn_press", "FB\u624b\u6a5f\u865f\u78bc\u9a57\u8b49");
        }
        // Hides the keyboard using the window token of the field's EditText.
        NumberInputView input = fragment.numberInput;
        ((InputMethodManager)input.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
            input.editText.getWindowToken(), 0);
        
        // The text goes on as typed, with no trimming or checks here, so an empty field sends an
        // empty string.
        String text = fragment.numberInput.editText.getText().toString();
        fragment.presenter.verifyPhone(text);
    }
}
