/*
 * Handles the phone-call verification button of VerifyCodeFragment. After logging an analytics
 * event, it checks whether the telephony service reports both a device id and a subscriber id. If
 * so, it marks a call as pending, opens the dialer prefilled with the fragment's dialNumber and
 * hides the keyboard. Otherwise it shows a confirm dialog whose buttons use CallConfirmListener
 * and DismissListener.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PhoneCallClickListener implements View.OnClickListener {

    final VerifyCodeFragment fragment;

    PhoneCallClickListener(VerifyCodeFragment ue) {
        this.fragment = ue;
    }

    @Override
    public final void onClick(View view) {
        ConfigHolder analytics = ConfigHolder.getInstance();
        // Tracking is skipped when no analytics config is loaded.
        if (analytics.config != null) {
            analytics.config.trackEvent("login_reg", "btn_press", "\u64a5\u865f\u9a57\u8b49");
        }
        boolean hasDeviceIdAndDeviceCode;
        VerifyCodeFragment fragment1 = this.fragment;
        Context context = this.fragment.activity;
        // A null device id or a null subscriber id sends the click to the confirm dialog instead
        // of the dialer.
        hasDeviceIdAndDeviceCode = null != ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()
                && null != ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();

        boolean flag = hasDeviceIdAndDeviceCode;
        if (flag) {
            VerifyCodeFragment.setCallPending(this.fragment, true);
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + this.fragment.dialNumber));
            this.fragment.activity.startActivity(intent);

            InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.fragment.phoneInput.getWindowToken(), 0);
        } else {
            Context context1 = fragment.activity;
            String message = fragment.activity.getString(R.string.dialog_message_call_phone, this.fragment.dialNumber);
            DialogInterface.OnClickListener yesListener = new CallConfirmListener(this);
            DialogInterface.OnClickListener noListener = new DismissListener(this);
            // The dialog has an empty title and a message formatted with dialNumber; confirming
            // hands off to the call presenter through CallConfirmListener.
            DialogHelper.showAlertDialog(context1, "", message, context1.getString(R.string.confirm), yesListener, context1.getString(R.string.SHARE_CANCEL), noListener, null);
        }
    }

}
