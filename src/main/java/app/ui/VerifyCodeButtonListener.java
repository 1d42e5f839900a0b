package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Click handler for the step that sends a verification code.
 */
final class VerifyCodeButtonListener
    implements android.view.View.OnClickListener
{

    private PhoneVerifyFragment2 owner;

    VerifyCodeButtonListener(PhoneVerifyFragment2 phoneverifyfragment2)
    {
        owner = phoneverifyfragment2;
    }

    @Override
    public final void onClick(View view)
    {
        AnalyticsHelper analytics = PhoneVerifyFragment2.getAnalytics();
        // Analytics is optional; the event is skipped when no tracker exists.
        if (analytics.tracker != null)
        {
            analytics.tracker.sendEvent("login_reg", "btn_press", "\u4e0b\u4e00\u6b65(\u9001\u51fa\u9a57\u8b49\u78bc)");
        }
        Context context = owner.context;
        ClearableEditTextView clearableedittextview = owner.etCellPhone;
        ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(clearableedittextview.getWindowToken(), 0);
        String s = owner.etCellPhone.etText.getText().toString();
        // Blank input is normalized by emptyIfBlank before the request is built.
        owner.verificationRequestFactory.sendVerifyCode(owner.cellPhone, RequestFactory.emptyIfBlank(s), owner.verifyType);
    }
}
