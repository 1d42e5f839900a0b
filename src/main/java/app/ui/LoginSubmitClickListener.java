/*
 * Submits the login password step: logs a button event, hides the keyboard, and passes the phone
 * number, entered password and reset flag to the fragment's presenter.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoginSubmitClickListener implements View.OnClickListener {

    private LoginPasswordFragment fragment;

    LoginSubmitClickListener(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ConfigHolder configHolder = ConfigHolder.getInstance();
        // The event is skipped when no config has been set.
        if (configHolder.config != null) {
            configHolder.config.trackEvent(
                    "login_reg", "btn_press", "完成");
        }
        InputMethodManager inputMethodManager = (InputMethodManager) fragment.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                fragment.passwordInput.getWindowToken(), 0);
        // The password is read as typed, with no trimming or empty check before onResult.
        String password = fragment.passwordInput.editText.getText().toString();
        fragment.presenter
                .onResult(
                        fragment.cellPhone, password, fragment.fromReset);
    }
}
