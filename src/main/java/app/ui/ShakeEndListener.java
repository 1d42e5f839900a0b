/*
 * Waits for an animation to finish and then opens an alert in the owner fragment's activity. The
 * alert has an empty title and shows the message passed in at construction.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

/**
 * Once the password input has shaken, shows the stored message in an alert whose first button
 * only dismisses it.
 */
final class ShakeEndListener extends AnimatorListenerAdapter {
    private LoginPasswordFragment owner;
    private String message;

    ShakeEndListener(LoginPasswordFragment owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The owner's activity has to be set by the time the animation ends, because it supplies
        // both the dialog context and the two button labels.
        Context context = owner.activity;
        DialogHelper.showAlertDialog(context, "", this.message,
                context.getString(R.string.dialog_positive), new DismissErrorDialogListener(owner),
                context.getString(R.string.dialog_negative), null, null);
    }
}
