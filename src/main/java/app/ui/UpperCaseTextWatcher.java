/*
 * Forces the coupon code field to upper case as the user types, keeping the cursor at the end of
 * the text.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class UpperCaseTextWatcher implements TextWatcher {
    private BaseDismissDialogFragment.PickECouponDialogFragment listener;

    UpperCaseTextWatcher(BaseDismissDialogFragment.PickECouponDialogFragment listener) {
        this.listener = listener;
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public final void afterTextChanged(Editable s) {
        // setText triggers afterTextChanged again; on that second pass the text is already upper
        // case, so this comparison ends the loop.
        if (!s.toString().toUpperCase().equals(s.toString())) {
            this.listener.codeInput.setText(s.toString().toUpperCase());
            // setText resets the cursor, so it is moved back to the end of the text.
            this.listener.codeInput.setSelection(s.length());
        }
    }
}
