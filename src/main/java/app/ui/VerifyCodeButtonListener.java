/*
 * Submits the phone number for verification when the next-step button is pressed. It first logs an
 * analytics event when a config is present. Then it hides the soft keyboard from the phone input's
 * window, reads the entered text, and passes the owner's cellPhone, that text normalized by
 * emptyIfBlank, and the verifyType to checksumVerifier.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class VerifyCodeButtonListener
    implements android.view.View.OnClickListener
{

    private VerifyCodeFragment owner;

    VerifyCodeButtonListener(VerifyCodeFragment phoneverifyfragment2)
    {
        owner = phoneverifyfragment2;
    }

    @Override
    public final void onClick(View view)
    {
        ConfigHolder analytics = ConfigHolder.getInstance();
        // Without a config the tracking step is skipped, and the verification request still goes
        // out.
        if (analytics.config != null)
        {
            analytics.config.trackEvent("login_reg", "btn_press", "\u4e0b\u4e00\u6b65(\u9001\u51fa\u9a57\u8b49\u78bc)");
        }
        Context context = owner.activity;
        NumberInputView clearableedittextview = owner.phoneInput;
        ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(clearableedittextview.getWindowToken(), 0);
        String s = owner.phoneInput.editText.getText().toString();
        owner.checksumVerifier.onMessageWithExtra(owner.cellPhone, RequestFactory.emptyIfBlank(s), owner.verifyType);
    }
}
