/*
 * Animator listener that waits for an animation to finish and then shows an alert dialog with the
 * stored message. The dialog appears on the owning VerifyCodeFragment's activity, with an OK
 * button wired to a DismissClickListener and a negative button that has no listener.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

final class DialogOnAnimationEnd extends AnimatorListenerAdapter {
    private VerifyCodeFragment owner;
    private String message;

    DialogOnAnimationEnd(VerifyCodeFragment owner, String message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The activity is read when the animation ends, not when this listener is built, so the
        // fragment still needs its activity at that moment.
        Context context = this.owner.activity;
        String msg = this.message;
        DismissClickListener listener = new DismissClickListener(this);
        DialogHelper.showAlertDialog(context, "", msg, context.getString(R.string.text_ok), listener, context.getString(R.string.dialog_negative_text), null, null);
    }
}
