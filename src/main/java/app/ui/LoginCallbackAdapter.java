/*
 * Bridges Facebook login callbacks to the owning FacebookLoginHelper's listener. It drops the
 * result object and the exception, and does nothing while no listener is set.
 */
package app.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

final class LoginCallbackAdapter implements FacebookCallback {
    private FacebookLoginHelper owner;

    LoginCallbackAdapter(FacebookLoginHelper facebookLoginHelper) {

        this.owner = facebookLoginHelper;
    }

    public final void onCancel() {

        if (this.owner.listener != null) {
            this.owner.listener.onCancel();
        }
    }

    public final void onError(FacebookException error) {

        if (this.owner.listener != null) {
            this.owner.listener.onError();
        }
    }

    /**
     * This is a raw FacebookCallback, so the login result arrives as Object and is not passed on.
     */
    public final void onSuccess(Object obj) {

        if (this.owner.listener != null) {
            this.owner.listener.onSuccess();
        }
    }
}
