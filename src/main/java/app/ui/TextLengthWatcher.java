/*
 * Swaps the login password screen's buttons as text changes: under six characters colorButton
 * shows and submitButton hides, otherwise the reverse.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class TextLengthWatcher implements TextWatcher {
    private LoginPasswordFragment host;

    TextLengthWatcher(LoginPasswordFragment host) {
        this.host = host;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on every change, so deleting back to five characters swaps the buttons again.
        if (s.length() < 6) {
            host.colorButton.setVisibility(View.VISIBLE);
            host.submitButton.setVisibility(View.GONE);
            return;
        }
        host.colorButton.setVisibility(View.GONE);
        host.submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
