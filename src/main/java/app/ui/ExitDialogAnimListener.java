/*
 * When an animation ends, shows an alert on the fragment's activity with the stored message, an
 * empty title, and the positive and negative labels.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

final class ExitDialogAnimListener extends AnimatorListenerAdapter {

	private ClassRedirectFragment fragment;
	private String message;

	ExitDialogAnimListener(ClassRedirectFragment appLaunchActivity,
			String msg) {
		fragment = appLaunchActivity;
		message = msg;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
	    Context context = fragment.activity;
	    String s = message;
      // The listener wraps this instance and goes beside the positive label; the negative label is
      // paired with null.
      ClosePhoneErrorDialogClickListener dismiscclicklistener = new ClosePhoneErrorDialogClickListener(this);
      DialogHelper.showAlertDialog(context, "", s, context.getString(R.string.dialog_positive), dismiscclicklistener, context.getString(R.string.dialog_negative), null, null);
	}

}
