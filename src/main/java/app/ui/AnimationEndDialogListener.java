/*
 * Shows the verify-error alert once an animation finishes, using the message passed in at
 * construction. The dialog has an empty title. Its positive button gets a
 * CloseVerifyErrorDialogClickListener and its negative button a ConfirmClickListener, and both
 * receive this listener so they can reach the owning fragment.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndDialogListener extends AnimatorListenerAdapter
{

    /**
     * Public so that the two button listeners built in onAnimationEnd can reach the fragment and
     * its activity.
     */
    final VerifyCodeFragment owner;
    private String message;

    AnimationEndDialogListener(VerifyCodeFragment phoneverifyfragment2, String s)
    {
        owner = phoneverifyfragment2;
        message = s;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        String s = owner.activity.getString(R.string.dialog_positive);
        CloseVerifyErrorDialogClickListener dismissdialoglistener2 = new CloseVerifyErrorDialogClickListener(this);
        String s1 = owner.activity.getString(R.string.dialog_negative);
        ConfirmClickListener confirmclicklistener = new ConfirmClickListener(this);
        DialogHelper.showAlertDialog(owner.activity, "", message, s, dismissdialoglistener2, s1, confirmclicklistener, null);
    }
}
