/*
 * Editor listener for the owner's phone input that submits the number through
 * ClassRedirectFragment.submitPhoneNumber.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    private ClassRedirectFragment owner;

    LoginEditorActionListener(ClassRedirectFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the Done action submits and returns true, consuming it; other actions return false
        // so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ClassRedirectFragment.submitPhoneNumber(owner);
            return true;
        }
        return false;
    }
}
