/*
 * When an animation ends, shows an alert with the stored message in the owning
 * PasswordLoginFragment's activity. The positive button dismisses the dialog through
 * DismissOnClickListener, and the negative button has no listener.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

final class LoginFailedAlertListener extends AnimatorListenerAdapter {

    private PasswordLoginFragment owner;

    private String message;

    LoginFailedAlertListener(PasswordLoginFragment theOwner, String message) {
        this.owner = theOwner;
        this.message = message;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The owner's activity must be set by the time the animation ends, since it supplies both
        // the dialog context and the button strings.
        Context context = owner.activity;
        DialogHelper.showAlertDialog(context, "", this.message,
                context.getString(R.string.dialog_positive), new DismissOnClickListener(this),
                context.getString(R.string.dialog_negative), null, null);
    }

}
