package app.ui;

import android.content.DialogInterface;

/**
 * On confirm, closes the dialog and replaces the frag_container contents with a new LoginFragment.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private MemberActivity owner;

    ConfirmDialogListener(MemberActivity data) {
        owner = data;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		FragmentNavigator3 ad = FragmentNavigator3.newInstance();
		ad.containerId = R.id.frag_container;
		ad.fragment = LoginFragment.newInstance();
		ad.start(owner);
	}
}
