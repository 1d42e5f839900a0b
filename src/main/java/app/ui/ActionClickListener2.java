package app.ui;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener{

	private ClassRedirectFragment activity;

	ActionClickListener2(ClassRedirectFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Forwards the click to the fragment's static action handler.
		ClassRedirectFragment.submitPhoneNumber(activity);
	}

}
