/*
 * Marks an email field with an error icon at its right edge when it loses focus holding an invalid
 * address, and clears the field's compound drawables when it gains focus.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class FocusDrawableListener implements View.OnFocusChangeListener {
    private MemberZoneForm form;

    FocusDrawableListener(MemberZoneForm memberZoneForm) {
        this.form = memberZoneForm;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // This branch runs on focus loss. A valid address leaves the field without an icon,
        // because gaining focus already cleared it.
        if (!z) {
            if (!InputValidator.isValidEmail(((TextView) view).getText())) {
                ((EditText) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_error_icon, 0);
                return;
            }
            return;
        }
        ((EditText) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
