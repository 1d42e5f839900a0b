/*
 * A click handler that holds a ClassRedirectFragment. Every click, whatever the view, hands that
 * fragment to ClassRedirectFragment.submitPhoneNumber.
 */
package app.ui;

import android.view.View;

final class SubmitPhoneNumberClickListener implements View.OnClickListener{

	private ClassRedirectFragment activity;

	SubmitPhoneNumberClickListener(ClassRedirectFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Forwards the click to the fragment's static action handler.
		ClassRedirectFragment.submitPhoneNumber(activity);
	}

}
