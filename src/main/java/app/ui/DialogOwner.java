package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

/**
 * Shows the alert only after the animation has finished. The presenter serves as the Context, and
 * the title is empty.
 */
final class DialogOwner extends AnimatorListenerAdapter {
    private LoginView loginView;

    DialogOwner(LoginView loginView2) {
        this.loginView = loginView2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        Context context = this.loginView.presenter;
        String string = this.loginView.presenter.getString(RadioBannerClickListener.iconRes17);
        DialogDismissListener3 dialogDismissListener3 = new DialogDismissListener3(this);
        DialogHelper.showAlertDialog(context, "", string, context.getString(RadioBannerClickListener.iconRes24), dialogDismissListener3, context.getString(RadioBannerClickListener.iconRes20), null, null);
    }
}
