/*
 * Animator listener adapter that keeps the phone verify fragment and overrides none of the
 * adapter's callbacks.
 */
package app.ui;

import android.animation.AnimatorListenerAdapter;

final class ResultListener extends AnimatorListenerAdapter {
    private PhoneVerifyFragment fragment;
    
    ResultListener(PhoneVerifyFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
