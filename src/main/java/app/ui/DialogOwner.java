/*
 * Animator listener for PasswordLoginFragment. When the animation ends, it shows a wrong-password
 * alert with an empty title. The positive button is handled by a
 * CloseWrongPasswordDialogClickListener that holds this object, and the negative button has no
 * listener.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

final class DialogOwner extends AnimatorListenerAdapter {
    private PasswordLoginFragment loginView;

    DialogOwner(PasswordLoginFragment loginView2) {
        this.loginView = loginView2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        Context context = this.loginView.activity;
        String string = this.loginView.activity.getString(R.string.login_password_wrong);
        CloseWrongPasswordDialogClickListener dialogDismissListener3 = new CloseWrongPasswordDialogClickListener(this);
        DialogHelper.showAlertDialog(context, "", string, context.getString(R.string.dialog_positive), dialogDismissListener3, context.getString(R.string.dialog_negative), null, null);
    }
}
