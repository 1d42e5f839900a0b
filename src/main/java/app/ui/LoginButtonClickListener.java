/*
 * Click handler for the owning ClassRedirectFragment's login button. It hides the keyboard, then
 * works through several singletons, skipping any whose config or dataManager is null: it records a
 * "login_reg"/"btn_press" event, stops the InstanceHolder config, and asks the shared dataManager
 * to replace the fragment with the owner. It ends by calling onStateExited on the owner's host.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoginButtonClickListener implements View.OnClickListener {
    private ClassRedirectFragment owner;

    LoginButtonClickListener(ClassRedirectFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // hide the soft keyboard
        ((InputMethodManager) owner.phoneInput.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(owner.phoneInput.editText.getWindowToken(), 0);

        ConfigHolder startTracker = ConfigHolder.getInstance();
        if (startTracker.config != null) {
            startTracker.config.getStartTime();
        }
        ConfigHolder submitTracker = ConfigHolder.getInstance();
        if (submitTracker.config != null) {
            submitTracker.config.getSessionId();
        }
        ConfigHolder eventTracker = ConfigHolder.getInstance();
        if (eventTracker.config != null) {
            // Only the third ConfigHolder lookup records anything; the label is passed as written.
            eventTracker.config.trackEvent("login_reg", "btn_press", "FB登入");
        }
        InstanceHolder instanceHolder = InstanceHolder.getInstance();
        if (instanceHolder.config != null) {
            instanceHolder.config.stop();
        }

        SharedInstance sessionManager = SharedInstance.getInstance();
        if (sessionManager.dataManager != null) {
            // The owner fragment itself is handed to replaceFragment.
            sessionManager.dataManager.replaceFragment(owner);
        }
        // Runs even when the singletons above were null and their steps were skipped.
        owner.host.onStateExited();
    }
}
