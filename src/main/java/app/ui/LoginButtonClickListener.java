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
                .hideSoftInputFromWindow(owner.phoneInput.view.getWindowToken(), 0);

        AnalyticsTracker startTracker = ClassRedirectFragment.getAnalyticsTracker();
        if (startTracker.delegate != null) {
            startTracker.delegate.trackLoginStart();
        }
        AnalyticsTracker submitTracker = ClassRedirectFragment.getAnalyticsTracker();
        if (submitTracker.delegate != null) {
            submitTracker.delegate.trackLoginSubmit();
        }
        AnalyticsTracker eventTracker = ClassRedirectFragment.getAnalyticsTracker();
        if (eventTracker.delegate != null) {
            eventTracker.delegate.sendEvent("login_reg", "btn_press", "FB登入");
        }
        InstanceHolder instanceHolder = ClassRedirectFragment.getInstanceHolder();
        if (instanceHolder.delegate != null) {
            instanceHolder.delegate.startFacebookLogin();
        }

        SessionManager sessionManager = ClassRedirectFragment.getSessionManager();
        if (sessionManager.delegate != null) {
            sessionManager.delegate.loginFacebookAsMember(owner);
        }
        owner.host.notifyLoginFinished();
    }
}
