/*
 * Watches the verification code input and swaps two controls as the length of its text changes.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class VerifyCodeTextWatcher implements TextWatcher {

    private VerifyCodeFragment fragment;

    VerifyCodeTextWatcher(VerifyCodeFragment ue) {
        this.fragment = ue;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Exactly four characters shows the tertiary checksum view in place of the phone call
        // button; any other length, such as five after an extra keystroke or zero after clearing,
        // brings the call button back.
        if (s.length() != 4) {
            this.fragment.phoneCallButton.setVisibility(View.VISIBLE);
            this.fragment.tertiaryChecksumView.setVisibility(View.GONE);
        } else {
            this.fragment.phoneCallButton.setVisibility(View.GONE);
            this.fragment.tertiaryChecksumView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
